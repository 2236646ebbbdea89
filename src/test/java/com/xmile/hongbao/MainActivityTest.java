/*
 * Robolectric test that starts MainActivity and checks what its start leaves behind: each ad
 * module on AdComponentHolder exists, AdSdk holds the activity's Application, the bundled config
 * yields the expected app id and placement, and the displayed WebView evaluates a script sent
 * through JsBridgeManager.
 */
package com.xmile.hongbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.polestar.core.adcore.ad.loader.config.AdConfigCenter;
import com.polestar.core.adcore.core.AdSdk;
import com.polestar.core.gdtcore.GDTSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdComponentHolder;
import unnamed.JsBridgeManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startInitialisesTheModulesAndHostsTheWebView() {
        // setup drives the activity through create, start and resume, so onCreate has run before
        // any check.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        AdComponentHolder holder = AdComponentHolder.getInstance();
        assertNotNull(holder.getConfigModule());
        assertNotNull(holder.getInitModule());
        assertNotNull(holder.getSplashModule());
        assertNotNull(holder.getDrawModule());
        assertNotNull(holder.getBannerModule());
        assertSame(activity.getApplication(), AdSdk.getApplication());
        AdConfigCenter config = AdConfigCenter.getInstance();
        // These expected ids must match the ad_config.json asset that the config module loads.
        assertEquals("1000000001", ((GDTSource) config.getSource("")).getAppId());
        assertEquals("2000000001", config.getPositionConfig("interstitial").items.get(0).placementId);

        // The WebView is the only child of the content frame because onCreate set it as the
        // content view.
        WebView shown = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        JsBridgeManager.getInstance().callJs("ping()");
        // The shadow records evaluated scripts, so this confirms the manager holds the same
        // WebView the activity displays.
        assertEquals("ping()", shadowOf(shown).getLastEvaluatedJavascript());
        System.out.println("MainActivity shows: " + shown.getClass().getSimpleName() + " with JS bridge; ad position "
                + config.getPositionConfig("interstitial").positionId + " from " + AdSdk.getAppIdentifier());
    }
}
