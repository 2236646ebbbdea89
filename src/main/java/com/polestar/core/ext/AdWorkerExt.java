/*
 * Walks one position's items as a failover chain, where each item's loader either loads or hands
 * control to the next item with its error. The first loader that loads is stored in loadedLoader
 * and the host hears onAdLoaded; if every item fails, the host gets only the last error. show
 * hands the stored loader its activity once and then forgets it, so a second show does nothing
 * until the next load.
 */
package com.polestar.core.ext;

import android.app.Activity;
import android.content.Context;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.data.StatisticsAdBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.loader.config.AdConfigCenter;
import com.polestar.core.adcore.core.AdContainerParams;
import com.polestar.core.adcore.core.AdListener;
import com.polestar.core.adcore.core.ForwardingAdListener;
import com.polestar.core.base.common.ad.SceneAdRequest;

import java.util.List;

import unnamed.AdLoaderFactory2;

/**
 * Loads an ad for one position: tries the position's items in their order until one loads, then shows it once.
 */
public class AdWorkerExt {
    private final Context context;
    private final SceneAdRequest request;
    private final AdContainerParams params;
    private final AdListener listener;
    /**
     * Set only by a successful item's onAdLoaded, and cleared by show.
     */
    private AdLoader loadedLoader;

    public AdWorkerExt(Context context, SceneAdRequest request, AdContainerParams params, AdListener listener) {
        this.context = context;
        this.request = request;
        this.params = params;
        this.listener = listener;
    }

    public void load() {
        PositionConfigBean position = AdConfigCenter.getInstance().getPositionConfig(request.getPositionId());
        // A missing position passes null items, so loadItem fails at once with this message.
        loadItem(position == null ? null : position.items, 0, "no ad config for position " + request.getPositionId());
    }

    private void loadItem(List<PositionConfigBean.PositionConfigItem> items, int index, String lastError) {
        // An empty or exhausted list fails with the latest error; for example, two items that both
        // fail report the second item's message.
        if (items == null || index >= items.size()) {
            listener.onAdFailed(lastError);
            return;
        }
        PositionConfigBean.PositionConfigItem item = items.get(index);
        // A one-element array lets the anonymous listener read the loader assigned after it is
        // created, since captured locals must be effectively final.
        AdLoader[] loader = new AdLoader[1];
        loader[0] = AdLoaderFactory2.create(context, AdConfigCenter.getInstance().getSource(item.sourceType), item,
                new ForwardingAdListener(listener) {
                    @Override
                    public void onAdLoaded() {
                        // The loader that loaded is kept so that show and getAdInfo can use it.
                        loadedLoader = loader[0];
                        listener.onAdLoaded();
                    }

                    @Override
                    public void onAdFailed(String msg) {
                        // A failure moves on to the next item instead of reaching the host; each
                        // step is a nested call, so the chain grows as deep as the item count.
                        loadItem(items, index + 1, msg);
                    }
                }, params, request.getPositionId());
        // A null from the factory skips this item, with a message naming its index.
        if (loader[0] == null) {
            loadItem(items, index + 1, "no loader for item " + index);
        } else {
            loader[0].load();
        }
    }

    public boolean isReady() {
        // Ready only when a loaded loader exists and that loader says it can show.
        return loadedLoader != null && loadedLoader.canShow();
    }

    public void show(Activity activity) {
        AdLoader loader = loadedLoader;
        if (loader != null) {
            // Cleared before showing, so a second call does nothing and isReady turns false.
            loadedLoader = null;
            loader.show(activity);
        }
    }

    public StatisticsAdBean getAdInfo() {
        // Returns null once show has cleared the loader, and also before any successful load.
        return loadedLoader == null ? null : loadedLoader.getAdInfo();
    }
}
