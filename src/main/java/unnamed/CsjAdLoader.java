/*
 * Base loader for one ad network. It builds the request slot, runs either server-to-server bidding
 * or a plain load, and sends win and loss notices. In bidding mode, doLoad sends the subclass's
 * bid token to S2SNetController. A response with a non-empty adm is handed to onBidResult and kept
 * in the adm field, which buildAdSlot later attaches with withBid. The win and loss notice URL
 * fields are read as JSON string arrays in notifyWin, reportLoss and trackLossUrls, and each URL
 * is fired as a GET through GETNetRequest. Load failures are posted to the UI thread and end in
 * onLoadFail followed by reportLoss.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.loader.BaseAdLoader;
import com.polestar.core.adcore.ad.loader.config.AdConfigCenter;
import com.polestar.core.adcore.core.AdContainerParams;
import com.polestar.core.adcore.core.AdListener;
import com.polestar.core.adcore.core.AdSdk;
import com.polestar.core.adcore.global.AdSourceType;
import com.polestar.core.base.net.GETNetRequest;
import com.polestar.core.base.net.ICommonRequestListener;
import com.polestar.core.base.utils.log.LogUtils;
import com.polestar.core.base.utils.thread.ThreadUtils;
import com.polestar.core.csjcore.bidding.entry.S2SResultResponse;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class CsjAdLoader extends BaseAdLoader {

    /**
     * When true, buildAdSlot calls supportRenderControl on the slot builder; nothing in this class
     * sets it, so subclasses decide.
     */
    protected boolean supportRenderControl;
    /**
     * Bid markup from the server-to-server response; it is set in doLoad's handler, has a price
     * placeholder replaced in onBiddingWin and is attached to the slot in buildAdSlot when
     * non-empty.
     */
    protected String adm;

    protected CsjAdLoader(Context ctx, AdRequestConfig configBean, PositionConfigBean.PositionConfigItem positionConfigItem,
                          AdListener adListener, AdContainerParams adContainer, String sid) {
        super(ctx, configBean, positionConfigItem, adListener, adContainer, sid);
    }

    /**
     * Builds a single-ad slot sized to the app screen. applyBidConfig runs before the optional
     * render control and bid markup so all of them land on the same builder before build.
     */
    protected AdSlot buildAdSlot() {
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setUserID(getUserId())
                .setMediaExtra(getMediaExtra())
                .setOrientation(1);
        applyBidConfig(builder);
        if (supportRenderControl) {
            builder.supportRenderControl();
        }
        if (!TextUtils.isEmpty(adm)) {
            builder.withBid(adm);
        }
        // For splash ads with a container, the image size is replaced by the container's measured
        // size. A container not yet laid out (for example 1080x0) falls back to the screen size,
        // since both sides must be positive.
        if (getAdSourceType() == AdSourceType.SPLASH && this.container != null) {
            ViewGroup adContainerView = this.container.getContainer();
            if (adContainerView != null) {
                int viewWidth = adContainerView.getWidth();
                int viewHeight = adContainerView.getHeight();
                if (viewWidth > 0 && viewHeight > 0) {
                    builder.setImageAcceptedSize(viewWidth, viewHeight);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
        }
        return builder.build();
    }

    /**
     * 读取广告数据并填入统计信息，出错时记录反射目标的类名
     */
    @Override
    protected void collectAdInfo() {
        // adInfo is only assigned once the nested JSON string has parsed, so the finally block
        // fills statistics even if a later put throws.
        JSONObject adInfo = null;
        try {
            // The cast throws if extractAdInfo returns another type, which the catch below handles
            // like any other failure.
            JSONObject adData = (JSONObject) extractAdInfo();

            if (adData != null && adData.has(StringDecoder.decode(""))) {
                String adInfoJson = adData.optString(StringDecoder.decode(""), StringDecoder.decode(""));
                // One field of the outer object holds a JSON string that becomes the inner object;
                // two more outer fields are then copied into it.
                adInfo = new JSONObject(adInfoJson);
                adInfo.put(StringDecoder.decode(""), adData.optString(StringDecoder.decode(""), null));
                adInfo.put(StringDecoder.decode(""), adData.optString(StringDecoder.decode(""), null));
            }
        } catch (Throwable throwable) {
            LogUtils.loge(null, StringDecoder.decode(""));
            // getReflectionTarget returns null here, so a class name is recorded only when a
            // subclass overrides it.
            if (getReflectionTarget() != null) {
                statisticsAdBean.setAdReflectionAbnormalClassName(getReflectionTarget().getClass().getName());
            }
        } finally {
            if (adInfo != null) {
                statisticsAdBean.setAdAppName(adInfo.optString(StringDecoder.decode(""), null));
                statisticsAdBean.setAdAppDeveloperName(adInfo.optString(StringDecoder.decode(""), null));
                statisticsAdBean.setAdAppPackageName(adInfo.optString(StringDecoder.decode(""), null));
                statisticsAdBean.setAdDesc(adInfo.optString(StringDecoder.decode(""), null));
                statisticsAdBean.setAdTitle(adInfo.optString(StringDecoder.decode(""), null));
            }
        }
    }

    @Override
    public boolean supportsBidding() {
        return true;
    }

    protected TTAdNative createAdNative() {
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    @Override
    protected void trackLossUrls() {
        // The base handling runs first; this class then sends its own loss requests.
        super.trackLossUrls();

        // A null parse result sends nothing. Each URL gets one placeholder substitution and its
        // response is only logged.
        List<String> jsonArray = JSON.parseArray(lossNoticeUrls, String.class);
        if (jsonArray != null) {
            for (String url : jsonArray) {
                url = url.replace(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode("") + url);
                final GETNetRequest build = GETNetRequest.requestBuilder(AdSdk.getApplication())
                        .Url(url)
                        .Success(new com.android.volley.Response.Listener<String>() {
                            @Override
                            public void onResponse(String msg) {
                                onTrackSuccess(msg);
                            }
                        })
                        .Fail(new com.android.volley.Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                onTrackError(error);
                            }
                        }).build();
                build.request();
            }
        }
    }

    private void onTrackError(VolleyError error) {
        LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void onTrackSuccess(String msg) {
        LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    protected void reportLoss() {
        // Runs only for server-to-server bidding with loss URLs present; otherwise no request is
        // made.
        if (lossNoticeUrls != null && isS2SBidding()) {
            String adSourceId = "";
            AdLoader loader = winnerLoader;
            if (loader != null) {
                // 按胜出广告源的类型取上报值，未匹配时为空
                String sourceType = loader.getSource().getSourceType();
                if (sourceType.equals(StringDecoder.decode(""))) {
                    adSourceId = StringDecoder.decode("");
                } else if (sourceType.equals(StringDecoder.decode(""))) {
                    adSourceId = StringDecoder.decode("");
                } else if (sourceType.equals(StringDecoder.decode(""))) {
                    adSourceId = StringDecoder.decode("");
                } else if (sourceType.equals(StringDecoder.decode(""))) {
                    adSourceId = StringDecoder.decode("");
                } else if (sourceType.equals(StringDecoder.decode(""))) {
                    adSourceId = StringDecoder.decode("");
                } else if (sourceType.equals(StringDecoder.decode(""))) {
                    adSourceId = StringDecoder.decode("");
                }
            }

            // Each URL gets three substitutions: a fixed one, the winning price and the winner's
            // source id, which stays blank when the source type matched no branch.
            List<String> jsonArray = JSON.parseArray(lossNoticeUrls, String.class);
            if (jsonArray != null) {
                for (String url : jsonArray) {
                    url = url.replace(StringDecoder.decode(""), StringDecoder.decode(""));
                    // String.valueOf of a double, so a price of 12.5 becomes "12.5".
                    url = url.replace(StringDecoder.decode(""), String.valueOf(winnerPrice));
                    url = url.replace(StringDecoder.decode(""), adSourceId);
                    LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode("") + winnerPrice + StringDecoder.decode("") + adSourceId);
                    final GETNetRequest build = GETNetRequest.requestBuilder(AdSdk.getApplication())
                            .Url(url)
                            .Success(new com.android.volley.Response.Listener<String>() {
                                @Override
                                public void onResponse(String msg) {
                                    onReportSuccess(msg);
                                }
                            })
                            .Fail(new com.android.volley.Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    onReportError(error);
                                }
                            }).build();
                    build.request();
                }
            }
        }
    }

    private void onReportError(VolleyError error) {
        LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void onReportSuccess(String msg) {
        LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    protected void notifyWin() {
        // Win URLs are requested as received, without any placeholder substitution.
        if (winNoticeUrls != null && isS2SBidding()) {
            List<String> jsonArray = JSON.parseArray(winNoticeUrls, String.class);
            if (jsonArray != null) {
                for (String url : jsonArray) {
                    final GETNetRequest build = GETNetRequest.requestBuilder(AdSdk.getApplication())
                            .Url(url)
                            .Success(new com.android.volley.Response.Listener<String>() {
                                @Override
                                public void onResponse(String msg) {
                                    onNotifySuccess(msg);
                                }
                            })
                            .Fail(new com.android.volley.Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    onNotifyError(error);
                                }
                            }).build();
                    build.request();
                }
            }
        }
    }

    private void onNotifySuccess(String msg) {
        LogUtils.logd(logTag, StringDecoder.decode(""));
    }

    private void onNotifyError(VolleyError error) {
        LogUtils.logd(logTag, StringDecoder.decode(""));
    }

    @Override
    protected void onBiddingWin() {
        // Divides by 1000 and then 100, so an ecpm of 250000 gives 2.5.
        double reportEcpm = ecpm / 1000.0 / 100.0;
        // When price replacement is disabled in AdConfigCenter, adm keeps its placeholder and only
        // a log line is written.
        if (!AdConfigCenter.getInstance().isPriceReplaceDisabled()) {

            adm = adm.replace(StringDecoder.decode(""), String.valueOf(reportEcpm));

            LogUtils.logd(logTag, StringDecoder.decode("") + getSourceName() + StringDecoder.decode("") + getPositionName() +
                    StringDecoder.decode("") + reportEcpm + StringDecoder.decode(""));
        } else {
            LogUtils.logd(logTag, StringDecoder.decode("") + getSourceName() + StringDecoder.decode("") + getPositionName() +
                    StringDecoder.decode(""));
        }

        // The base win handling runs only after adm has been updated.
        super.onBiddingWin();
    }


    @Override
    protected void doLoad() {
        if (isS2SBidding()) {
            // An empty or null token fails the load with code 504 without any network request.
            if (TextUtils.isEmpty(getS2sBidToken())) {
                postResult(String.valueOf(504), StringDecoder.decode(""));
                return;
            }
            S2SNetController.getInstance().requestS2S(getS2sBidToken(), adPositionId, codeId, new ICommonRequestListener<S2SResultResponse>() {
                private void handleResponse(S2SResultResponse response) {
                    // Checked on the UI thread, so a response that arrives after the load was
                    // stopped is dropped.
                    if (loadStopped) {
                        return;
                    }
                    adm = response.adm;
                    if (!TextUtils.isEmpty(adm)) {
                        // A price that fails to parse, or any other exception here, falls through
                        // to the failure path using the response's status code and description.
                        try {
                            Double price = Double.parseDouble(response.price);
                            List<String> winNoticeUrl = response.winNoticeUrl;
                            List<String> lossNoticeUrl = response.lossNoticeUrl;
                            onBidResult(adm, price, JSON.toJSONString(winNoticeUrl), JSON.toJSONString(lossNoticeUrl));
                            return;
                        } catch (Exception e) {
                        }
                    }
                    String statusCode = response.statusCode;
                    String desc = response.desc;
                    if (TextUtils.isEmpty(desc)) {
                        // A default description is used when the response gives none.
                        desc = StringDecoder.decode("");
                    }
                    postResult(statusCode, desc);
                }

                @Override
                public void onSuccess(S2SResultResponse response) {
                    // Success is handled on the UI thread, matching the thread postResult uses for
                    // failures.
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            handleResponse(response);
                        }
                    });
                }

                @Override
                public void onFail(String errormsg) {
                    // Transport failures are reported as code 504 with the listener's message.
                    postResult(String.valueOf(504), errormsg);
                }
            });
        } else {
            loadWithoutBidding();
        }
    }

    /**
     * An empty or null value makes doLoad fail at once instead of bidding.
     */
    protected abstract String getS2sBidToken();

    /**
     * Posting to the UI thread keeps the loadStopped check and state reset on the same thread as
     * the success path.
     */
    private void postResult(final String statusCode, final String desc) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                handleResult(statusCode, desc);
            }
        });
    }

    /**
     * Ignored once the load is stopped; otherwise it resets state, fails the load with the status
     * code and description joined, and then sends loss notices.
     */
    private void handleResult(String statusCode, String desc) {
        if (loadStopped) {
            return;
        }
        resetState();
        onLoadFail(statusCode + StringDecoder.decode("") + desc);
        reportLoss();
    }


    /**
     * When prime rit is enabled in AdConfigCenter, primeRit and adLoadSeq are both set on the
     * builder; otherwise the builder is left unchanged and only a log line is written.
     */
    protected void applyBidConfig(AdSlot.Builder builder) {
        if (AdConfigCenter.getInstance().isPrimeRitEnabled()) {
            LogUtils.logi(logTag, StringDecoder.decode("") + codeId + StringDecoder.decode("") + primeRit + StringDecoder.decode("") + adLoadSeq);
            builder.setPrimeRit(primeRit).setAdloadSeq(adLoadSeq);
        } else {
            LogUtils.logi(logTag, StringDecoder.decode("") + codeId + StringDecoder.decode(""));
        }

    }

    /**
     * Reads one key from the map. Only a String value is copied, into both the request id and the
     * placement request id; a null map or a non-string value changes nothing.
     */
    protected void setStatisticsIds(Map<String, Object> extraObj) {
        if (extraObj != null) {
            Object requestId = extraObj.get(StringDecoder.decode(""));
            if (requestId instanceof String) {
                statisticsAdBean.setCsjRequestId((String) requestId);
                statisticsAdBean.setPlacementRequestId((String) requestId);
            }
        }

    }

    /**
     * Default of null; subclasses override it so collectAdInfo can record which class failed.
     */
    protected Object getReflectionTarget() {
        return null;
    }
}
