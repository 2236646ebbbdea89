/*
 * Chooses an AdLoader from the request's source type and the position item's ad type: ad type 5
 * under the one listed source type gives a RewardVideoAdapter, and every other combination gives
 * null.
 */
package unnamed;

import android.content.Context;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.core.AdContainerParams;
import com.polestar.core.adcore.core.AdListener;

public class AdLoaderFactory2 {
    public static AdLoader create(Context context, AdRequestConfig config, PositionConfigBean.PositionConfigItem itemConfig,
                                  AdListener adListener, AdContainerParams adContainer, String expectPo) {

        String sourceType = "";
        if (config != null) {
            sourceType = config.getSourceType();
        }
        // A null itemConfig leaves -1, which matches no case, so the method returns null.
        int adType = -1;
        if (itemConfig != null) {
            adType = itemConfig.getAdType();
        }
        switch (sourceType) {
            case "":
                switch (adType) {
                    case 5:
                        return new RewardVideoAdapter(context, config, itemConfig, adListener, adContainer, expectPo);
                    default:
                        break;
                }
                // The inner break leaves only the inner switch, so control falls into this outer
                // default and then reaches the null return.
                default:
                    break;
        }
        return null;
    }
}
