/*
 * Maps a loader to an AdSourceType: an item whose adType is 5 gives REWARD_VIDEO, and otherwise
 * isDrawAd picks DRAW or OTHER; a null item skips the first test, and SPLASH is never returned.
 */
package com.polestar.core.adcore.ad.loader;

import com.polestar.core.adcore.global.AdSourceType;

public final class AdSourceTypeResolver {

    public static AdSourceType resolve(AdLoader loader) {
        if (loader.positionConfigItem != null && loader.positionConfigItem.getAdType() == 5) {
            return AdSourceType.REWARD_VIDEO;
        }
        return loader.isDrawAd() ? AdSourceType.DRAW : AdSourceType.OTHER;
    }
}
