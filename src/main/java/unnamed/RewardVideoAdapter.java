/*
 * Adapts the SDK's RewardVideoAD to the loader base class. loadAd builds a listener, creates the
 * ad and starts loading, and the listener turns SDK callbacks into calls on adListener and on the
 * base class's reporting methods. Two flags hold the state: loaded separates load errors from show
 * errors and ignores repeated load callbacks, and showing lets showAd start the video only once
 * per adapter. The class also takes part in bidding, sending a win notice after a successful load
 * and a loss notice with a bid result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.core.AdContainerParams;
import com.polestar.core.adcore.core.AdListener;
import com.polestar.core.base.utils.log.LogUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import org.json.JSONObject;

public class RewardVideoAdapter extends GdtRewardVideoLoader {
    private RewardVideoAD rewardVideoAd;
    private boolean loaded = false;
    private boolean showing = false;

    public RewardVideoAdapter(Context ctx, AdRequestConfig reqConfig, PositionConfigBean.PositionConfigItem itemConfig, AdListener adListener, AdContainerParams adContainer, String expectPo) {
        super(ctx, reqConfig, itemConfig, adListener, adContainer, expectPo);
    }

    @Override
    protected void loadAdOnSuccess() {
        // Null when loadAd has not run yet, and then no win notice is sent.
        if (rewardVideoAd != null) {
            rewardVideoAd.sendWinNotification(bidPrice);
        }
    }

    @Override
    protected void showAd(Activity act) {
        // showing is never cleared, so every later call only logs.
        if (showing) {
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }
        // If no ad has been created yet, the call does nothing.
        if (rewardVideoAd != null) {
            if (!rewardVideoAd.hasShown()) {
                showing = true;
                rewardVideoAd.showAD();
            } else {
                LogUtils.logw(null, StringDecoder.decode(""));
            }
        }
    }

    @Override
    protected void loadAd() {
        RewardVideoADListener rewardVideoAdListener = new RewardVideoADListener() {

            @Override
            public void onADLoad() {
                LogUtils.logd(logTag, RewardVideoAdapter.this.toString() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + placementId);
                // Repeated load callbacks return here, so the price is reported, loadSucceeded set
                // and adListener told only once, with the price reported first.
                if (loaded) return;
                loaded = true;
                reportPrice(rewardVideoAd.getECPM(), rewardVideoAd.getECPMLevel());
                loadSucceeded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {
                LogUtils.logd(logTag, RewardVideoAdapter.this.toString() + StringDecoder.decode(""));
            }

            @Override
            public void onADShow() {
                LogUtils.logd(logTag, RewardVideoAdapter.this.toString() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + placementId);
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADExpose() {
                LogUtils.logd(logTag, RewardVideoAdapter.this.toString() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + placementId);
            }

            @Override
            public void onReward(Map<String, Object> map) {
                LogUtils.logd(logTag, RewardVideoAdapter.this.toString() + StringDecoder.decode(""));
                Object value = map.get(StringDecoder.decode(""));
                LogUtils.logd(logTag, RewardVideoAdapter.this.toString() + value);
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onADClick() {
                LogUtils.logd(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete() {
                LogUtils.logd(logTag, RewardVideoAdapter.this.toString() + StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onADClose() {
                LogUtils.logd(logTag, RewardVideoAdapter.this.toString() + StringDecoder.decode(""));
                // On close, onRewardFinish is always sent before onAdClosed.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onError(AdError adError) {
                int errorCode = 500;
                String errorMsg = "";
                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    errorMsg = adError.getErrorMsg();
                }
                LogUtils.logd(logTag, RewardVideoAdapter.this.toString() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + placementId + StringDecoder.decode("") + (adError != null ? adError.getErrorMsg() : ""));
                // A null error is only logged; otherwise loaded decides whether the error counts
                // as a show failure or a load failure.
                if (adError != null) {
                    if (loaded) {
                        recordShowError(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        notifyAdShowFailed(errorCode, errorMsg);
                    } else {
                        reportEvent("", 0, 3);
                        recordLoadError(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        notifyLoadFailed();
                    }
                }
            }
        };
        // The ad is stored before loadAD so that the listener callbacks can read it, for example
        // getECPM in onADLoad.
        rewardVideoAd = createRewardVideoAd(appContext, placementId, rewardVideoAdListener, adOption);
        rewardVideoAd.loadAD();
    }

    @Override
    protected JSONObject getExtraJson() throws Throwable {
        // Reads the extra JSON through nested private fields of the SDK ad object
        Object delegate = ReflectUtils.getFieldValue(rewardVideoAd, rewardVideoAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        // Each step reads a field named by an encoded string and declared on the object's class or
        // one of its ancestors; if a step yields null, the next getClass call throws and the
        // exception leaves the method.
        Object nested = ReflectUtils.getFieldValue(delegate, delegate.getClass(), StringDecoder.decode(""));
        Object innerObject = ReflectUtils.getFieldValue(nested, nested.getClass().getSuperclass(), StringDecoder.decode(""));
        return (JSONObject) ReflectUtils.getFieldValue(innerObject, innerObject.getClass().getSuperclass(), StringDecoder.decode(""));
    }

    @Override
    protected void notifyBidResult(String token, int price) {
        // Sends the loss notice with the given price, a fixed reason code 1 and the token; nothing
        // happens before loadAd has created the ad.
        if (rewardVideoAd != null) {
            LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + placementId + StringDecoder.decode("") + token + StringDecoder.decode("") + price);
            rewardVideoAd.sendLossNotification(price, 1, token);
        }
    }

    /**
     * These three flags tell the base class that this source takes part in bidding and accepts
     * both win and loss notices.
     */
    @Override
    public boolean supportsBidding() {
        return true;
    }

    @Override
    public boolean supportsWinNotice() {
        return true;
    }

    @Override
    protected boolean supportsLossNotice() {
        return true;
    }
}
