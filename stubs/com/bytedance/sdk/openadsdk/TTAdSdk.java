// Stand-in for the splash ad network SDK (com.bytedance.sdk.openadsdk, not served): its ad manager, which
// makes ad loaders and the tokens a bid server bids on.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Base64;

import java.util.UUID;

public final class TTAdSdk {
    private static final TTAdSdk MANAGER = new TTAdSdk();

    /**
     * Returns this class itself; the SDK's getAdManager returns a separate TTAdManager, which
     * makes the loaders and tokens.
     */
    public static TTAdSdk getAdManager() {
        return MANAGER;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** A token naming the slot's code id and ad type, unique per request. */
    public String getBiddingToken(AdSlot slot, boolean splash, int adType) {
        String token = slot.codeId + ":" + adType + ":" + splash + ":" + UUID.randomUUID();
        return Base64.encodeToString(token.getBytes(), Base64.NO_WRAP);
    }
}
