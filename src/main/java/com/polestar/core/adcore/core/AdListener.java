/*
 * Callbacks a loader fires; ForwardingAdListener and AdWorkerExt intercept some of them and pass
 * the rest on.
 */
package com.polestar.core.adcore.core;

/**
 * What an ad loader reports to its host.
 */
public interface AdListener {
    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdShowed();

    void onAdClicked();

    void onAdClosed();

    void onAdShowFailed();

    void onVideoFinish();

    void onRewardFinish();

    void onStimulateSuccess();
}
