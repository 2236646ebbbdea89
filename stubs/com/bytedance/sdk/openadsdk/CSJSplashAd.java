// Stand-in for the splash ad network SDK (com.bytedance.sdk.openadsdk, not served): a splash ad whose view
// reports its show (attached), click and close (skip), and hands over to a click-eye view when one is asked for.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

public class CSJSplashAd {
    private final AdView splashView;
    private final Map<String, Object> mediaExtra;
    private SplashAdListener adListener;
    private SplashClickEyeListener clickEyeListener;
    private DownloadListener downloadListener;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }

    /** Told of the app download a download ad starts; the ads served here open a page, so none comes. */
    public interface DownloadListener {
        void onDownloadStarted();
    }

    CSJSplashAd(Context context, String codeId) {
        splashView = new AdView(context, false);
        mediaExtra = Collections.singletonMap("request_id", codeId + ":" + UUID.randomUUID());
    }

    public void showSplashView(ViewGroup container) {
        container.addView(splashView);
    }

    public View getSplashView() {
        return splashView;
    }

    public void showSplashClickEyeView(ViewGroup container) {
        container.addView(new AdView(container.getContext(), true));
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    /**
     * Always the browser type here; the SDK reports each served ad's own interaction type, so a
     * download ad gives INTERACTION_TYPE_DOWNLOAD.
     */
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        adListener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
        clickEyeListener = listener;
    }

    public void setDownloadListener(DownloadListener listener) {
        downloadListener = listener;
    }

    /** The splash, or the small click-eye view it turns into. */
    public class AdView extends FrameLayout {
        private final boolean clickEye;

        AdView(Context context, boolean clickEye) {
            super(context);
            this.clickEye = clickEye;
            setOnClickListener(v -> {
                if (clickEye) {
                    clickEyeListener.onSplashClickEyeClick();
                } else if (adListener != null) {
                    adListener.onSplashAdClick(CSJSplashAd.this);
                }
            });
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            if (!clickEye && adListener != null) {
                adListener.onSplashAdShow(CSJSplashAd.this);
            }
        }

        /** Closes the view, as its skip button does; a splash with a click-eye listener stays for the click-eye. */
        public void skip() {
            if (clickEye) {
                ((ViewGroup) getParent()).removeView(this);
                clickEyeListener.onSplashClickEyeClose();
                return;
            }
            if (clickEyeListener != null) {
                clickEyeListener.onSplashClickEyeReadyToShow(CSJSplashAd.this);
            } else {
                ((ViewGroup) getParent()).removeView(this);
            }
            if (adListener != null) {
                adListener.onSplashAdClose(CSJSplashAd.this, 1);
            }
        }
    }
}
