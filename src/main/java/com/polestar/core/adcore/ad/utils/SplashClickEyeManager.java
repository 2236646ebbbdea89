/*
 * A singleton that shares one splash's objects and a readiness flag between callers. setSplashInfo
 * stores them, and clear drops them all and resets the flag. startClickEyeAnimation works only on
 * the view it is given, not on the stored one, and removes that view from its container when the
 * animation ends.
 */
package com.polestar.core.adcore.ad.utils;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * Keeps the splash that may turn into a click-eye view, and shrinks the splash view into its corner.
 */
public class SplashClickEyeManager {
    private static final SplashClickEyeManager INSTANCE = new SplashClickEyeManager();
    /**
     * The target scale on both axes, so the view ends at 30 percent of its width and height.
     */
    private static final float CLICK_EYE_SCALE = 0.3f;

    private CSJSplashAd splashAd;
    private View splashView;
    private View decorView;
    private boolean clickEyeReady;

    public interface AnimationCallback {
        void onAnimationStart(int status);

        void onAnimationEnd();
    }

    public static SplashClickEyeManager getInstance() {
        return INSTANCE;
    }

    public void setSplashInfo(CSJSplashAd splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = splashView;
        this.decorView = decorView;
    }

    public void setClickEyeReady(boolean clickEyeReady) {
        this.clickEyeReady = clickEyeReady;
    }

    public boolean isClickEyeReady() {
        return clickEyeReady;
    }

    /**
     * Nulls the references so the splash, its views and the decor view are no longer held here.
     */
    public void clear() {
        splashAd = null;
        splashView = null;
        decorView = null;
        clickEyeReady = false;
    }

    /** Shrinks the splash view towards the container's bottom-right corner, then takes it out of the container. */
    public void startClickEyeAnimation(View splashView, ViewGroup container, AnimationCallback callback) {
        // The pivot is set to the bottom-right corner, so the shrink keeps that corner fixed; a
        // view not yet laid out has width 0 and shrinks towards its top-left instead.
        splashView.setPivotX(splashView.getWidth());
        splashView.setPivotY(splashView.getHeight());
        // The animation runs for 300 ms, and the start callback always receives status 0.
        splashView.animate().scaleX(CLICK_EYE_SCALE).scaleY(CLICK_EYE_SCALE).setDuration(300)
                .withStartAction(() -> callback.onAnimationStart(0))
                .withEndAction(() -> {
                    // The view leaves its container only in the end action, so it stays attached
                    // while the animation runs.
                    container.removeView(splashView);
                    callback.onAnimationEnd();
                });
    }
}
