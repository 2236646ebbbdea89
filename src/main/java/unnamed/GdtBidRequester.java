/*
 * One shared instance sends a JSON body of app id, placement id and buyer token to the URL the ad
 * config lists under gdtBid, through the SDK's SecurityNetRequest. A success reply is parsed by
 * fastjson into BidResponse and passed to the listener; a failure reaches the listener as the
 * error's string form.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.polestar.core.adcore.ad.loader.config.AdConfigCenter;
import com.polestar.core.adcore.core.AdSdk;
import com.polestar.core.base.net.ICommonRequestListener;
import com.polestar.core.base.net.SecurityNetRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Asks the bid server (host "gdtBid" of the ad config) to bid for a video network placement.
 */
public final class GdtBidRequester {
    private static final GdtBidRequester INSTANCE = new GdtBidRequester();

    public static GdtBidRequester getInstance() {
        return INSTANCE;
    }

    public void requestBid(String appId, String positionId, String buyerToken, ICommonRequestListener<BidResponse> listener) {
        Map<String, String> body = new HashMap<>();
        body.put("appId", appId);
        body.put("positionId", positionId);
        body.put("buyerToken", buyerToken);
        SecurityNetRequest.requestBuilder(AdSdk.getApplication())
                .Url(AdConfigCenter.getInstance().getHost("gdtBid"))
                .Json(new JSONObject(body))
                .Success(response -> listener.onSuccess(JSON.parseObject(response.toString(), BidResponse.class)))
                .Fail(error -> listener.onFail(String.valueOf(error)))
                .build()
                .request();
    }
}
