/*
 * Draw start step; init only writes a progress line to the log.
 */
package unnamed;

import com.xmile.hongbao.utils.LogHelper;

public class DrawModule {

    public void init() {
        LogHelper.log("run step: initDraw");
    }
}
