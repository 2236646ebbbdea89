/*
 * Lets a caller reach the AdLoader behind an ad without knowing the adapter's concrete class.
 */
package unnamed;

import com.polestar.core.adcore.ad.loader.AdLoader;

/**
 * What a host gets to handle a loaded ad: the loader behind it.
 */
public interface AdAdapter {
    AdLoader getLoader();
}
