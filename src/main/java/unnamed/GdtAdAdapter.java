/*
 * Wraps another AdAdapter and forwards getLoader to it, so the loader a host sees is always the
 * wrapped adapter's own.
 */
package unnamed;

import com.polestar.core.adcore.ad.loader.AdLoader;

/**
 * The video network's adapter: hands a host the loader of the adapter it wraps.
 */
public class GdtAdAdapter implements AdAdapter {
    private final AdAdapter adapter;

    public GdtAdAdapter(AdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public AdLoader getLoader() {
        return adapter.getLoader();
    }
}
