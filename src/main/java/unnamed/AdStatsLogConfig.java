/*
 * Whether ad stats are logged follows the SDK's debug flag, read anew on each isEnabled call.
 */
package unnamed;

import com.polestar.core.adcore.core.AdSdk;

/**
 * Ad statistics are logged in debug mode only.
 */
public final class AdStatsLogConfig {

    public static boolean isEnabled() {
        return AdSdk.isDebug();
    }
}
