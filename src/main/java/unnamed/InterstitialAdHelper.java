/*
 * Wraps one AdWorkerExt for the ad scene named by callbackId and reports its load and show events
 * to the web page through JsBridgeManager, using JavaScript callback names that embed callbackId.
 * loadAd preloads without showing. showAd shows at once when the ad is ready; otherwise it marks
 * the helper as waiting and loads, and onAdLoaded then shows the ad. The waiting flag is the only
 * state linking showAd to the later load callback.
 */
package unnamed;

import android.app.Activity;

import com.google.gson.Gson;
import com.polestar.core.base.common.ad.SceneAdRequest;
import com.polestar.core.ext.AdWorkerExt;
import com.polestar.core.ext.SimpleAdListenerExt;
import com.xmile.hongbao.utils.LogHelper;

public class InterstitialAdHelper extends SimpleAdListenerExt {

    public static InterstitialAdHelper create(Activity activity, String callbackId) {

        return new InterstitialAdHelper(activity, callbackId);
    }

    private AdWorkerExt adWorker;
    private boolean waitingToPlay;
    private Activity activity;
    private String callbackId;

    public InterstitialAdHelper(Activity activity, String callbackId) {
        this.activity = activity;
        this.callbackId = callbackId;
        if (this.adWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(callbackId);
            this.adWorker = new AdWorkerExt(activity, adRequest, null, this);
        }
    }

    private void showLoadedAd() {
        this.adWorker.show(activity);
    }

    public void loadAd() {
        if (!this.adWorker.isReady()) {
            JsBridgeManager.getInstance().callJs("xm_jsbridge_loadinterstitialback_" + callbackId + "('start')");
            this.adWorker.load();
            // Clearing the flag here also cancels an automatic show that an earlier showAd
            // requested while its load is still pending.
            waitingToPlay = false;
        }
    }

    public void showAd() {
        LogHelper.log("interstitial show isWaitPlay:" + waitingToPlay);
        if (this.adWorker.isReady()) {
            showLoadedAd();
        } else {
            // Set before load so that onAdLoaded, which may run later, knows to show the ad.
            waitingToPlay = true;
            this.adWorker.load();
        }
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        LogHelper.log("interstitial onAdClicked");
        JsBridgeManager.getInstance().callJs("xm_jsbridge_showinterstitialback_" + callbackId + "('click')");
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        LogHelper.log("interstitial onAdClosed");
    }

    @Override
    public void onAdFailed(String errorCode) {
        LogHelper.log("interstitial onAdFailed:" + errorCode);
        // Every failure is reported through the load callback name, not the show one.
        JsBridgeManager.getInstance().callJs("xm_jsbridge_loadinterstitialback_" + callbackId + "('fail')");
        super.onAdFailed(errorCode);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        LogHelper.log("interstitial onAdLoaded:" + new Gson().toJson(this.adWorker.getAdInfo()));
        JsBridgeManager.getInstance().callJs("xm_jsbridge_loadinterstitialback_" + callbackId + "('success')");
        // The flag is cleared only in loadAd, so it stays set after this show.
        if (waitingToPlay) {
            showLoadedAd();
        }
    }

    @Override
    public void onAdShowed() {
        super.onAdShowed();
        LogHelper.log("interstitial onAdShowed");
        JsBridgeManager.getInstance().callJs("xm_jsbridge_showinterstitialback_" + callbackId + "('start')");
    }
}
