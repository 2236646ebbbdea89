/*
 * Reads ad_config.json from assets as one string, hands it to AdConfigCenter to parse, then logs
 * the step.
 */
package unnamed;

import com.blankj.utilcode.util.ResourceUtils;
import com.polestar.core.adcore.ad.loader.config.AdConfigCenter;
import com.xmile.hongbao.utils.LogHelper;

/**
 * Loads the ad config shipped in assets/ad_config.json into AdConfigCenter.
 */
public class ConfigModule {

    public void init() {
        AdConfigCenter.getInstance().load(ResourceUtils.readAssets2String("ad_config.json"));
        LogHelper.log("run step: initConfig");
    }
}
