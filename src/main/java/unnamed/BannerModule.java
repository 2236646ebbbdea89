/*
 * Banner start step; init only writes a progress line to the log.
 */
package unnamed;

import com.xmile.hongbao.utils.LogHelper;

public class BannerModule {

    public void init() {
        LogHelper.log("run step: initBanner");
    }
}
