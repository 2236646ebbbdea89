/*
 * Narrows the SDK's BaseAdLoader for draw ads: subclasses build their scene from the inherited
 * codeId and hand their load work to runLoad. The constructor passes every argument unchanged to
 * the SDK base.
 */
package unnamed;

import android.content.Context;

import com.kwad.sdk.api.KsScene;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.core.AdContainerParams;
import com.polestar.core.adcore.core.AdListener;
import com.polestar.core.base.utils.thread.ThreadUtils;

/**
 * Base of the draw loaders: the scene for the loader's placement, and the load run on the UI thread.
 */
public abstract class BaseAdLoader extends com.polestar.core.adcore.ad.loader.BaseAdLoader {

    protected BaseAdLoader(Context context, AdRequestConfig source, PositionConfigBean.PositionConfigItem item,
                           AdListener adListener, AdContainerParams container, String sid) {
        super(context, source, item, adListener, container, sid);
    }

    protected KsScene.Builder createSceneBuilder() {
        return new KsScene.Builder(codeId);
    }

    protected void runLoad(Runnable load) {
        // Subclasses send their load work through here instead of running it directly, leaving the
        // move to the UI thread to ThreadUtils.
        ThreadUtils.runInUIThread(load);
    }
}
