/*
 * Plain data that AdConfigCenter.load fills from the config's positions array, one bean per
 * position with its items in config order, which is the order AdWorkerExt tries them in.
 */
package com.polestar.core.adcore.ad.data;

import java.util.List;

/**
 * An ad position and the items (ad source placements) that may fill it, as the ad config gives them.
 */
public class PositionConfigBean {
    public String positionId;
    public List<PositionConfigItem> items;

    public static class PositionConfigItem {
        /**
         * AdConfigCenter.load copies this from the enclosing position, so it always matches the
         * parent's positionId after a load.
         */
        public String positionId;
        public String sourceType;
        public int adType;
        public String placementId;
        public int biddingType;
        public int muteMode;
        public String primeRit;
        public int loadSeq;
        public boolean useIcon;
        public String reportUrl;
        public String rewardCallbackUrl;

        public int getAdType() {
            return adType;
        }

        public boolean isUseIcon() {
            return useIcon;
        }
    }
}
