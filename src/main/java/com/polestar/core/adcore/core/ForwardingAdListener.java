/*
 * Each callback passes through to host unchanged unless a subclass overrides it; BiddingAdLoader
 * and AdWorkerExt override only the events they need.
 */
package com.polestar.core.adcore.core;

/**
 * Hands every event on to another listener; override the events to step in on.
 */
public class ForwardingAdListener implements AdListener {
    protected final AdListener host;

    /**
     * host is not checked, so a null host throws on the first forwarded event.
     */
    public ForwardingAdListener(AdListener host) {
        this.host = host;
    }

    @Override
    public void onAdLoaded() {
        host.onAdLoaded();
    }

    @Override
    public void onAdFailed(String msg) {
        host.onAdFailed(msg);
    }

    @Override
    public void onAdShowed() {
        host.onAdShowed();
    }

    @Override
    public void onAdClicked() {
        host.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        host.onAdClosed();
    }

    @Override
    public void onAdShowFailed() {
        host.onAdShowFailed();
    }

    @Override
    public void onVideoFinish() {
        host.onVideoFinish();
    }

    @Override
    public void onRewardFinish() {
        host.onRewardFinish();
    }

    @Override
    public void onStimulateSuccess() {
        host.onStimulateSuccess();
    }
}
