/*
 * A base loader for GDT reward-video ads inside a bidding ad framework. It resolves an Activity
 * for display, chooses between a direct load and a server-side price request, and reports bid
 * outcomes, prices and reward callbacks. When biddingType is 5 and biddingMode is 1, beginLoad
 * first requests a bid price and then either passes it to onBidSuccess or records a failure; in
 * every other case it clears the bid state and calls doLoad. In that same mode, the report and
 * reward URLs are rewritten by replacing decoded tokens and are then fetched with GET requests.
 * Subclasses supply loadAdOnSuccess and notifyBidResult.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.loader.AdSourceTypeResolver;
import com.polestar.core.adcore.ad.loader.BiddingAdLoader;
import com.polestar.core.adcore.ad.loader.config.AdConfigCenter;
import com.polestar.core.adcore.core.AdListener;
import com.polestar.core.adcore.core.AdContainerParams;
import com.polestar.core.adcore.core.AdSdk;
import com.polestar.core.adcore.core.DetailedAdListener;
import com.polestar.core.adcore.core.bean.ErrorInfo;
import com.polestar.core.adcore.global.AdSourceType;
import com.polestar.core.base.net.GETNetRequest;
import com.polestar.core.base.net.ICommonRequestListener;
import com.polestar.core.base.utils.device.Md5Utils;
import com.polestar.core.base.utils.log.LogUtils;
import com.polestar.core.base.utils.thread.ThreadUtils;
import com.polestar.core.gdtcore.GDTSource;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class GdtRewardVideoLoader extends BiddingAdLoader {

    /**
     * This is resolved once in the constructor, and canShow depends on it being non-null.
     */
    protected Activity activity;

    /**
     * The value is read once per instance from the shared config. Everywhere in this class, the
     * value 1 is treated as server-side bidding.
     */
    protected final int biddingMode = AdConfigCenter.getInstance().getBiddingMode();

    /**
     * These tokens are replaced inside rewardCallbackUrl and reportUrl. The replacement overwrites
     * those fields, so any later call works on the URL as it was already rewritten.
     */
    private static final String countToken = StringDecoder.decode("");
    private static final String sourceToken = StringDecoder.decode("");
    private static final String typeToken = StringDecoder.decode("");

    public GdtRewardVideoLoader(Context ctx, AdRequestConfig req, PositionConfigBean.PositionConfigItem config, AdListener adListener, AdContainerParams adContainer, String strategyType) {
        super(ctx, req, config, adListener, adContainer, strategyType);
        // The Activity behind the given Context is preferred, with the top Activity as a fallback.
        // Both lookups can return null, which leaves canShow false.
        this.activity = ActivityUtils.getActivityByContext(ctx);
        if (this.activity == null) {
            this.activity = ActivityUtils.getTopActivity();
        }
    }

    protected abstract void loadAdOnSuccess();

    protected abstract void notifyBidResult(String bidWinSource, int bidWinSourceId);

    /**
     * Only listeners that accept ErrorInfo receive the code and the message. Plain listeners get
     * the callback with no arguments, and a null listener is skipped.
     */
    protected void notifyAdShowFailed(int code, String msg) {
        if (this.adListener == null) {
            return;
        }
        if (this.adListener instanceof DetailedAdListener) {
            ((DetailedAdListener) this.adListener).onAdShowFailed(new ErrorInfo(code, msg));
        } else {
            this.adListener.onAdShowFailed();
        }
    }

    public String getAppId() {
        return ((GDTSource) getSource()).getAppId();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceTypeResolver.resolve(this);
    }

    @Override
    protected void fillAdInfo() {
        // Selected fields from the extra JSON are copied into a temporary object and then into
        // adInfo; two of those fields come from a nested object parsed out of a string field. If
        // parsing or the cast fails, the error is logged, but the finally block still applies
        // whatever was copied before the failure, and missing keys become null. When the extra
        // JSON is null, adInfo is left untouched.
        JSONObject info = null;
        try {
            JSONObject adData = (JSONObject) getExtraJson();
            if (adData == null) {
                return;
            }
            info = new JSONObject();
            info.put(StringDecoder.decode(""), adData.optString(StringDecoder.decode(""), null));
            info.put(StringDecoder.decode(""), adData.optString(StringDecoder.decode(""), null));
            info.put(StringDecoder.decode(""), adData.optString(StringDecoder.decode(""), null));
            // The nested object is parsed from a string field that has a decoded fallback. A
            // malformed string throws a JSONException, which the catch below handles.
            JSONObject nested = new JSONObject(adData.optString(StringDecoder.decode(""), StringDecoder.decode("")));
            info.put(StringDecoder.decode(""), nested.optString(StringDecoder.decode(""), null));
            info.put(StringDecoder.decode(""), nested.optString(StringDecoder.decode(""), null));
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.loge(null, StringDecoder.decode(""));
        } finally {
            if (info != null) {
                adInfo.setAdAppName(info.optString(StringDecoder.decode(""), null));
                adInfo.setAdAppDeveloperName(info.optString(StringDecoder.decode(""), null));
                adInfo.setAdAppPackageName(info.optString(StringDecoder.decode(""), null));
                adInfo.setAdDesc(info.optString(StringDecoder.decode(""), null));
                adInfo.setAdTitle(info.optString(StringDecoder.decode(""), null));
            }
        }
    }

    @Override
    protected void onBidLoss(AdLoader loader) {
        super.onBidLoss(loader);
        // This runs only in client-side bidding; when isServerBidding is true, the subclass is not
        // told about the loss.
        if (isBidding() && !isServerBidding()) {
            notifyBidResult(StringDecoder.decode(loader.getSource().getSourceType().equals(StringDecoder.decode("")) ? "" : ""), bidIndex);
        }
    }

    @Override
    protected void onBidWin(AdLoader loader) {
        super.onBidWin(loader);
        // When a client-side bid is won, the subclass continues the load through loadAdOnSuccess.
        if (isBidding() && !isServerBidding()) {
            loadAdOnSuccess();
        }
    }

    @Override
    public boolean canShow() {
        return this.activity != null;
    }

    @Override
    protected boolean isServerBidding() {
        return biddingMode == 1;
    }

    @Override
    protected AdAdapter wrapAdapter(AdAdapter adapter) {
        return new GdtAdAdapter(adapter);
    }

    @Override
    protected AdRender wrapRender(AdRender render) {
        return new GdtAdRender(render);
    }

    @Override
    protected void reportWinner() {
        // The winner is reported with the MD5 hash of its source type as the source id, the
        // current bidIndex as the count, and 1 as the type.
        reportEvent(Md5Utils.MD5Encode(winnerLoader.getSource().getSourceType()), bidIndex, 1);
    }

    @Override
    protected void sendRewardCallback() {
        if (rewardCallbackUrl == null) {
            return;
        }
        // The reward callback fires only when biddingType is 5 and biddingMode is 1. A showCount
        // of 0 fills the count token with nothing instead of "0".
        if (biddingType == 5 && biddingMode == 1) {
            rewardCallbackUrl = rewardCallbackUrl.replace(countToken, showCount == 0 ? "" : showCount + "");
            // The request is asynchronous, and both its success and failure handlers only write a
            // log line.
            GETNetRequest request = GETNetRequest.requestBuilder(AdSdk.getApplication())
                    .Url(rewardCallbackUrl)
                    .Success((response) -> onRewardSuccess(response))
                    .Fail(error -> onRewardError(error))
                    .build();
            request.request();
        }

    }

    private void onRewardSuccess(String response) {
        LogUtils.logd(logTag, StringDecoder.decode(""));
    }

    private void onRewardError(VolleyError error) {
        LogUtils.logd(logTag, StringDecoder.decode(""));
    }

    private void onReportSuccess(String response) {
        LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void onReportError(VolleyError error) {
        LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    protected void reportEvent(String srcId, int cnt, int argsCount) {
        if (reportUrl == null) {
            return;
        }
        // Count, source id and type are substituted into reportUrl, which is then sent by GET, but
        // only when biddingType is 5 and biddingMode is 1. For example, the failure path calls
        // this with cnt 0 and argsCount 4, which leaves the count slot empty and puts 4 in the
        // type slot.
        if (biddingType == 5 && biddingMode == 1) {
            reportUrl = reportUrl.replace(countToken, cnt==0?"":cnt+"");
            reportUrl = reportUrl.replace(sourceToken, srcId);
            reportUrl = reportUrl.replace(typeToken, argsCount+"");

            LogUtils.logd(logTag + StringDecoder.decode("") ,StringDecoder.decode("") + reportUrl);

            GETNetRequest request = GETNetRequest.requestBuilder(AdSdk.getApplication())
                    .Url(reportUrl)
                    .Success((response) -> onReportSuccess(response))
                    .Fail(error -> onReportError(error))
                    .build();
            request.request();
        }
    }

    protected void reportPrice(int price, String bidPrice) {
        // The eCPM source depends on the mode. Server bidding uses the stored bidPrice field. Type
        // 5 without server bidding treats price as hundredths, so 1250 becomes 12.5, and skips -1.
        // Every other bidding type parses the bidPrice argument and silently skips text that does
        // not parse.
        if (biddingType == 5) {
            if (biddingMode == 1) {
                if (this.bidPrice != null) {
                    updateEcpm(this.bidPrice);
                }
            } else {
                if (price != -1) {
                    updateEcpm(price / 100.0);
                }
            }
        } else {
            try {
                updateEcpm(Double.valueOf(bidPrice));
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void beginLoad() {
        // Outside server bidding, any earlier token and price are cleared before doLoad runs.
        if (biddingType != 5) {
            bidToken = null;
            bidPrice = null;
            doLoad();
            return;
        }

        if (biddingMode != 1) {
            bidToken = null;
            bidPrice = null;
            doLoad();
            return;
        }

        // 请求 Gdt 竞价, 获取价格
        Map<String, Object> extras = new HashMap<>();
        // The buyer id from the SDK is sent, together with the app id and position id, to request
        // a price.
        String gdtBidToken = GDTAdSdk.getGDTAdManger().getBuyerId(extras);
        GdtBidRequester.getInstance().requestBid(getAppId(), positionId, gdtBidToken, new ICommonRequestListener<BidResponse>() {
            @Override
            public void onSuccess(BidResponse response) {
                // Results are handled on the UI thread, and a loader that has been cancelled
                // ignores them.
                ThreadUtils.runInUIThread(() -> {
                    if (isCancelled) {
                        return;
                    }

                    String token = response.token;
                    List<BidResponse.SeatBid> seatbidList = response.seatBids;
                    if (seatbidList == null || seatbidList.isEmpty()) {
                        // 竞价失败上报无广告
                        reportFailure(response.code, StringDecoder.decode(""));
                        return;
                    }

                    // Only the first seat and that seat's first bid are considered.
                    BidResponse.SeatBid seatBidBean = seatbidList.get(0);
                    List<BidResponse.SeatBid.Bid> bidList = seatBidBean.bids;
                    if (bidList == null || bidList.isEmpty()) {
                        reportFailure(response.code, StringDecoder.decode(""));
                        return;
                    }
                    BidResponse.SeatBid.Bid bidBean = bidList.get(0);
                    if (bidBean.price != null) {
                        try {
                            // The price is divided by 100, so a price string of "850" becomes 8.5
                            // before onBidSuccess. A price that is not numeric falls through to
                            // the failure report below.
                            Double price = Double.parseDouble(bidBean.price) / 100.0;
                            onBidSuccess(token, price, bidBean.adm, bidBean.ext);
                            return;
                        } catch (Exception e) {
                        }
                    }
                    reportFailure(response.code, StringDecoder.decode(""));
                });
            }

            @Override
            public void onFail(String error) {
                // A network failure is reported with code 504 and the error text.
                reportFailure(String.valueOf(504), error);
            }

            // On the UI thread, this records the error, signals a load failure and sends
            // reportEvent with count 0 and type 4; all of this is skipped once the loader is
            // cancelled.
            private void reportFailure(final String errorCode, final String msg) {
                ThreadUtils.runInUIThread(() -> {
                    if (isCancelled) {
                        return;
                    }

                    recordLoadError(errorCode + StringDecoder.decode("") + msg);
                    notifyLoadFailed();
                    reportEvent("", 0, 4);
                });
            }
        });
    }

    protected RewardVideoAD createRewardVideoAd(Context ctx, String appId, RewardVideoADListener listener, String adm) {
        Boolean volumeOn = null;
        // A muteMode of 0 keeps the SDK's default volume, 1 turns the volume off, and any other
        // value turns it on. When an adm payload is present, the payload constructor is used, and
        // its volume argument becomes true when muteMode is 0.
        if (muteMode == 0) {
            volumeOn = null;
        } else if(muteMode == 1) {
            volumeOn = false;
        } else {
            volumeOn = true;
        }

        RewardVideoAD rewardVideoAD;
        if (TextUtils.isEmpty(adm)) {
            if (volumeOn == null) {
                rewardVideoAD = new RewardVideoAD(ctx, appId, listener);
            } else {
                rewardVideoAD = new RewardVideoAD(ctx, appId, listener, volumeOn);
            }
        } else {
            if (volumeOn == null) {
                rewardVideoAD = new RewardVideoAD(ctx, appId, listener, true, adm);
            } else {
                rewardVideoAD = new RewardVideoAD(ctx, appId, listener, volumeOn, adm);
            }
        }
        // Every ad created here gets the user id and custom data used for server-side reward
        // verification.
        rewardVideoAD.setServerSideVerificationOptions(
                new ServerSideVerificationOptions.Builder()
                        .setUserId(getUserId())    // 用户ID
                        .setCustomData(getCustomData())
                        .build());
        return rewardVideoAD;
    }

}
