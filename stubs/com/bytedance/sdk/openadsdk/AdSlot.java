// Stand-in for the splash ad network SDK (com.bytedance.sdk.openadsdk, not served): what an ad request asks for.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    String codeId;
    String bidAdm;
    String userId;
    String mediaExtra;
    String primeRit;
    int adLoadSeq;
    int adCount;
    int orientation;
    int width;
    int height;
    boolean deepLink;
    boolean renderControl;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder withBid(String adm) {
            slot.bidAdm = adm;
            return this;
        }

        public Builder setSupportDeepLink(boolean deepLink) {
            slot.deepLink = deepLink;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setUserID(String userId) {
            slot.userId = userId;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            slot.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public Builder supportRenderControl() {
            slot.renderControl = true;
            return this;
        }

        public Builder setPrimeRit(String primeRit) {
            slot.primeRit = primeRit;
            return this;
        }

        public Builder setAdloadSeq(int adLoadSeq) {
            slot.adLoadSeq = adLoadSeq;
            return this;
        }

        /**
         * Returns the one slot the builder fills, so setters called after build() change a slot
         * already handed out; the SDK's build() makes a new slot.
         */
        public AdSlot build() {
            return slot;
        }
    }
}
