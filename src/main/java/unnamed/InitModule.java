/*
 * Starts AdSdk with the current Application from Utils.getApp and the debug flag read from
 * AdConfigCenter, then logs the step.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;
import com.polestar.core.adcore.ad.loader.config.AdConfigCenter;
import com.polestar.core.adcore.core.AdSdk;
import com.xmile.hongbao.utils.LogHelper;

/**
 * Starts the ad SDK in this application.
 */
public class InitModule {

    public void init() {
        AdSdk.init(Utils.getApp(), AdConfigCenter.getInstance().isDebug());
        LogHelper.log("run step: initSdk");
    }
}
