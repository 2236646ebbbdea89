// Stand-in for the video ad network's SDK (com.qq.e, not served): its manager, which names this app's
// buyer to the bid server by an id made once per process.
package com.qq.e.comm.managers;

import java.util.Map;
import java.util.UUID;

public class GDTAdSdk {
    private static final GDTAdSdk MANAGER = new GDTAdSdk();

    private final String buyerId = UUID.randomUUID().toString();

    public static GDTAdSdk getGDTAdManger() {
        return MANAGER;
    }

    public String getBuyerId(Map<String, Object> extras) {
        return buyerId;
    }
}
