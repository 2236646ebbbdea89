/*
 * An immutable position id that AdWorkerExt looks up in AdConfigCenter.
 */
package com.polestar.core.base.common.ad;

/**
 * A request for an ad at one position of the ad config.
 */
public class SceneAdRequest {
    private final String positionId;

    public SceneAdRequest(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }
}
