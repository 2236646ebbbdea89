/*
 * An AdRequestConfig that keeps, beside the source type passed up to the parent, an app id fixed
 * at construction and read back through getAppId.
 */
package com.polestar.core.gdtcore;

import unnamed.AdRequestConfig;

/**
 * The video ad network's source, with the app id the network knows the app by.
 */
public class GDTSource extends AdRequestConfig {
    private final String appId;

    public GDTSource(String sourceType, String appId) {
        super(sourceType);
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
