/*
 * URL helpers: plain string joining, and a host read from the ad config.
 */
package com.polestar.core.base.net;

import com.polestar.core.adcore.ad.loader.config.AdConfigCenter;

public final class NetSeverUtils {

    /** The host followed by each part of the path, as given. */
    public static String getUrl(String host, String... parts) {
        // Parts are appended exactly as given, with no separators; for example, getUrl("h", "/a",
        // "/b") gives "h/a/b".
        StringBuilder url = new StringBuilder(host);
        for (String part : parts) {
            url.append(part);
        }
        return url.toString();
    }

    /** The bidding server's host from the ad config. */
    public static String getHost3() {
        // Returns null when the config has no host3 entry or no hosts object.
        return AdConfigCenter.getInstance().getHost("host3");
    }
}
