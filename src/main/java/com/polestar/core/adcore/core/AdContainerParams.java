/*
 * An immutable pair of the target container and the click-eye switch, passed unchanged to every
 * loader.
 */
package com.polestar.core.adcore.core;

import android.view.ViewGroup;

/**
 * Where a loader shows its ad, and whether a splash may shrink to a click-eye view there.
 */
public class AdContainerParams {
    private final ViewGroup container;
    private final boolean useClickEye;

    public AdContainerParams(ViewGroup container, boolean useClickEye) {
        this.container = container;
        this.useClickEye = useClickEye;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public boolean isUseClickEye() {
        return useClickEye;
    }
}
