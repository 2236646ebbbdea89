/*
 * A render that owns one container; destroy empties it, and BaseAdLoader.release calls destroy
 * when this is its render.
 */
package com.polestar.core.adcore.ad.view.banner_render;

import android.view.ViewGroup;

import unnamed.AdRender;

/**
 * Renders a native ad's banner image in the holder's banner container.
 */
public class AdvancedBannerRender implements AdRender {
    private final ViewGroup bannerContainer;

    public AdvancedBannerRender(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    @Override
    public void destroy() {
        // Removes all child views but leaves the container itself in place for reuse.
        bannerContainer.removeAllViews();
    }
}
