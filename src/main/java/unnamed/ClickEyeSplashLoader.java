/*
 * Splash ad loader that renders through a SplashClickEyeView when a container view is available,
 * and otherwise falls back to the parent's render. It keeps the one view it created so that a
 * later render or a release destroys the previous view before it is dropped.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.core.AdContainerParams;
import com.polestar.core.adcore.core.AdListener;
import com.polestar.core.adcore.global.AdSourceType;

/***
 * 开屏点睛广告加载器。
 */

public class ClickEyeSplashLoader extends SplashAdLoader {

    /**
     * Only the most recent click-eye view is kept; createRender destroys the old one before
     * replacing it, and release destroys it and clears the field.
     */
    private SplashClickEyeView clickEyeHolder;

    public ClickEyeSplashLoader(Context context,
                                AdRequestConfig adRequestConfig,
                                PositionConfigBean.PositionConfigItem configItem,
                                AdListener adStatusCallback,
                                AdContainerParams adContainer,
                                String adUnitId) {
        super(context, adRequestConfig, configItem, adStatusCallback, adContainer, adUnitId);
    }


    @Override
    public void release() {
        super.release();
        if(clickEyeHolder != null) {
            clickEyeHolder.destroy();
            clickEyeHolder = null;
        }
    }

    @Override
    protected AdRender createRender(AdRender render) {
        // Without a container view there is nothing to attach the click-eye view to, so the
        // parent's render is used. When a container view exists, the passed render is not used at
        // all.
        ViewGroup containerView = container == null? null: container.getContainer();
        if(containerView == null) {
            return super.createRender(render);
        }
        SplashClickEyeView clickEyeView = new SplashClickEyeView(context, containerView);
        if(clickEyeHolder != null) {
            clickEyeHolder.destroy();
        }
        clickEyeHolder = clickEyeView;
        return clickEyeView;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }
}
