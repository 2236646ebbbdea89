/*
 * Reacts only to the download start of a CSJ splash ad, writing an info line tagged with the
 * simple class name of the loader it was built with.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.polestar.core.base.utils.log.LogUtils;

/**
 * Logs the app download a splash download ad starts, under its loader's tag.
 */
public class SplashDownloadListener implements CSJSplashAd.DownloadListener {
    private final SplashAdLoader loader;

    public SplashDownloadListener(SplashAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onDownloadStarted() {
        LogUtils.logi(loader.getClass().getSimpleName(), "download started");
    }
}
