// Stand-in for the splash ad network SDK (com.bytedance.sdk.openadsdk, not served): loads a splash ad for a
// slot; a slot without a code id can't be served.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public class TTAdNative {
    private final Context context;

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * Ignores timeout and calls back at once; the SDK loads over the network, calls back later and
     * fails when the timeout runs out.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        if (TextUtils.isEmpty(slot.codeId)) {
            listener.onSplashLoadFail(new CSJAdError(400, "no code id"));
            return;
        }
        listener.onSplashLoadSuccess();
        listener.onSplashRenderSuccess(new CSJSplashAd(context, slot.codeId));
    }
}
