// Stand-in for the draw ad network's SDK's entry (com.kwad.sdk, not served): hands out its one load manager.
package com.kwad.sdk.api;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    /**
     * Never null here; the SDK gives null until it is initialised.
     */
    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
