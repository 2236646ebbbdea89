// Stand-in for the splash ad network SDK (com.bytedance.sdk.openadsdk, not served): what a click on an ad does.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int INTERACTION_TYPE_BROWSER = 2;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
