/*
 * Each of the nine AdListener callbacks has an empty body here, so no event has any effect unless
 * a subclass overrides it; the failure message passed to onAdFailed is dropped the same way.
 */
package com.polestar.core.ext;

import com.polestar.core.adcore.core.AdListener;

/**
 * An {@link AdListener} that ignores every event; override the ones you need.
 */
public class SimpleAdListenerExt implements AdListener {
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed(String msg) {
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdShowFailed() {
    }

    @Override
    public void onVideoFinish() {
    }

    @Override
    public void onRewardFinish() {
    }

    @Override
    public void onStimulateSuccess() {
    }
}
