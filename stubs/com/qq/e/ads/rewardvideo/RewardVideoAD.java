// Stand-in for the video ad network's SDK (com.qq.e, not served): a reward video ad. It fills a placement
// the network has an ad for (FILL) or the ad markup a bid won, answering a load later on the main looper;
// it plays through at once when shown, expires an hour after loading, and records the win and loss
// notifications it is sent.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardVideoAD {
    /** The network's ads: placement id to the ECPM (cents) it fills that placement at. */
    public static final Map<String, Integer> FILL = new HashMap<>();
    private static final long EXPIRY_MS = 3600_000;

    /** The ad on screen, if any: the one a user's tap reaches. */
    public static RewardVideoAD showing;
    /** The notifications sent, in order ("win price", "loss price reason adnId"). */
    public final List<String> notifications = new ArrayList<>();
    public final String adm;
    private final String posId;
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions options;
    private int ecpm;
    private long loadedAt = -1;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this(context, posId, listener, true, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener, volumeOn, null);
    }

    /**
     * Context and volumeOn are ignored here, whereas the real SDK uses volumeOn to decide whether
     * the video starts with sound.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String adm) {
        this.posId = posId;
        this.listener = listener;
        this.adm = adm;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void loadAD() {
        Integer cents = adm != null ? Integer.valueOf(-1) : FILL.get(posId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId) || cents == null) {
                listener.onError(new AdError(5004, "no ad for placement '" + posId + "'"));
                return;
            }
            ecpm = cents;
            loadedAt = SystemClock.elapsedRealtime();
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        if (loadedAt < 0 || SystemClock.elapsedRealtime() - loadedAt > EXPIRY_MS) {
            listener.onError(new AdError(5012, "ad not loaded or expired"));
            return;
        }
        shown = true;
        showing = this;
        listener.onADShow();
        listener.onADExpose();
        listener.onVideoComplete();
        Map<String, Object> reward = new HashMap<>();
        if (options != null) {
            reward.put("userId", options.userId);
            reward.put("customData", options.customData);
        }
        listener.onReward(reward);
        listener.onADClose();
    }

    /** The user taps the ad. */
    public void click() {
        listener.onADClick();
    }

    public boolean hasShown() {
        return shown;
    }

    public int getECPM() {
        return ecpm;
    }

    public String getECPMLevel() {
        return String.valueOf(ecpm);
    }

    public void sendWinNotification(Double price) {
        notifications.add("win " + price);
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        notifications.add("loss " + price + " " + reason + " " + adnId);
    }
}
