package unnamed;

import android.content.Context;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.core.AdContainerParams;
import com.polestar.core.adcore.core.AdListener;

public class AdLoaderFactory2 {
    public static AdLoader create(Context context, AdRequestConfig config, PositionConfigBean.PositionConfigItem itemConfig,
                                  AdListener adListener, AdContainerParams loadListener, String expectPo) {

        String sourceType = "";
        if (config != null) {
            sourceType = config.getSourceType();
        }
        int adType = -1;
        if (itemConfig != null) {
            adType = itemConfig.getAdType();
        }
        switch (sourceType) {
            case "":
                switch (adType) {
                    case 1:
                        return new AdType1Loader(context, config, itemConfig, adListener, loadListener, expectPo);
                    case 2:
                        return new AdType2Loader(context, config, itemConfig, adListener, loadListener, expectPo);
                    case 3:
                        return new AdType3Loader(context, config, itemConfig, adListener, loadListener, expectPo);
                    case 4:
                        return new AdType4Loader(context, config, itemConfig, adListener, loadListener, expectPo);
                    case 5:
                        return new AdType5Loader(context, config, itemConfig, adListener, loadListener, expectPo);
                    case 7:
                        return new AdType7Loader(context, config, itemConfig, adListener, loadListener, expectPo);
                    case 9:
                        return new AdType9Loader(context, config, itemConfig, adListener, loadListener, expectPo);
                    case 10:
                        return new AdType10Loader(context, config, itemConfig, adListener, loadListener, expectPo);
                    case 11:
                        return new AdType11Loader(context, config, itemConfig, adListener, loadListener, expectPo);
                    default:
                        break;
                }
                default:
                    break;
        }
        return null;
    }
}
