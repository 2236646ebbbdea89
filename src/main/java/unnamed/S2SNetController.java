/*
 * Sends a server-side bidding request carrying an SDK token and one ad slot entry, and hands the
 * parsed reply to the caller's listener. One instance serves all callers; it is created on the
 * first getInstance call with the application from AdSdk. requestS2S builds the request body and
 * posts it, and the Volley callbacks go to notifyResponse or notifyFail.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.polestar.core.adcore.core.AdSdk;
import com.polestar.core.base.net.BaseNetController;
import com.polestar.core.base.net.ICommonRequestListener;
import com.polestar.core.base.net.NetSeverUtils;
import com.polestar.core.base.net.SecurityNetRequest;
import com.polestar.core.csjcore.bidding.entry.S2SRequest;
import com.polestar.core.csjcore.bidding.entry.S2SResultResponse;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * @description 服务端竞价回传sdkToken
 */

public final class S2SNetController extends BaseNetController {

    /**
     * The JVM creates INSTANCE only when getInstance first touches this holder class, and does so
     * once.
     */
    private static class InstanceHolder {
        private static final S2SNetController INSTANCE = new S2SNetController();
    }

    public static S2SNetController getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    protected String getFunName() {
        return null;
    }

    private S2SNetController() {
        super(AdSdk.getApplication());
    }

    private static void notifyFail(ICommonRequestListener listener, VolleyError error) {
        listener.onFail(error.getMessage());
    }

    private static void notifyResponse(ICommonRequestListener listener, JSONObject response) {
        S2SResultResponse result = JSON.parseObject(response.toString(), S2SResultResponse.class);
        // A reply that fastjson turns into null is reported as a failure, so onSuccess always
        // receives a result object.
        if (result == null) {
            listener.onFail(StringDecoder.decode(""));
            return;
        }
        listener.onSuccess(result);
    }

    /**
     * 上报sdkToken和广告位，请求S2S竞价结果
     */
    public final void requestS2S(String sdkToken, String category, String adletId, ICommonRequestListener<S2SResultResponse> listener) {
        S2SRequest request = new S2SRequest();
        request.sdkToken = sdkToken;
        request.adsLots = new ArrayList<>();
        // The single slot entry joins encoded separators with the app identifier, the category and
        // adletId.
        request.adsLots.add(StringDecoder.decode("") + AdSdk.getAppIdentifier() + StringDecoder.decode("") + category + StringDecoder.decode("") + adletId);
        // 请求链接
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode(""));
        // Any exception while building or sending the request is swallowed, and the listener then
        // gets no callback.
        try {
            JSONObject jsonObject = new JSONObject(JSON.toJSONString(request));
            SecurityNetRequest creativeRequest = SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(jsonObject)
                    .Method(Request.Method.POST)
                    .Success(response -> notifyResponse(listener, response))
                    .Fail(error -> notifyFail(listener, error))
                    .build();
            creativeRequest.request();
        } catch (Exception ignore) {
        }
    }
}
