/*
 * Drives the main activity's JavaScript bridge the way a web page would and records every script
 * the bridge sends back. setUp builds the activity and takes the bridge object registered as
 * xm_jsbridge from its WebView. It then attaches a recording WebView to JsBridgeManager, so the
 * replies land in scripts. Each reply calls a function named from the action and the callback id,
 * with a status of start, success, fail or click.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.xmile.hongbao.MainActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdHelperTest {
    /**
     * This is the reply function for a load with callback id 'interstitial'; the id is the name's
     * suffix.
     */
    private static final String LOAD = "xm_jsbridge_loadinterstitialback_interstitial";
    private static final String SHOW = "xm_jsbridge_showinterstitialback_interstitial";

    /**
     * Holds scripts in the order the bridge evaluated them, and each test asserts the full
     * sequence.
     */
    private final List<String> scripts = new ArrayList<>();
    private Object bridge;

    class PageView extends WebView {
        PageView(Context context) {
            super(context);
        }

        @Override
        public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
            scripts.add(script);
        }
    }

    @Before
    public void setUp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView shown = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        bridge = shadowOf(shown).getJavascriptInterface("xm_jsbridge");
        // Bridge replies are evaluated in this recording view, not in the activity's own WebView.
        JsBridgeManager.getInstance().attach(new PageView(activity));
        // Gives this placement id a fill, so the 'interstitial' position can load. The failure
        // test removes the fill again.
        RewardVideoAD.FILL.put("2000000001", 800);
    }

    /**
     * Calls the bridge as the page does (only a method marked for JavaScript is reachable), then lets the network answer.
     */
    private void page(String method, String callbackId) throws Exception {
        Method called = bridge.getClass().getMethod(method, String.class);
        assertTrue(called.isAnnotationPresent(JavascriptInterface.class));
        called.setAccessible(true);
        called.invoke(bridge, callbackId);
        // Runs the queued main-thread work so that each load or show completes before the next
        // call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadThenShowCallsThePageBack() throws Exception {
        page("loadInterstitial", "interstitial");
        page("showInterstitial", "interstitial");
        // Clicks the ad that the fake SDK is currently showing, which produces the show callback's
        // click reply.
        RewardVideoAD.showing.click();
        assertEquals(Arrays.asList(LOAD + "('start')", LOAD + "('success')", SHOW + "('start')", SHOW + "('click')"),
                scripts);
    }

    @Test
    public void showBeforeLoadLoadsThenShowsAndALaterLoadOnlyLoads() throws Exception {
        page("showInterstitial", "interstitial");
        page("loadInterstitial", "interstitial");
        // A show before any load sends no load start: it reports load success and then starts the
        // show. The later explicit load reports start and success again and shows nothing.
        assertEquals(Arrays.asList(LOAD + "('success')", SHOW + "('start')", LOAD + "('start')", LOAD + "('success')"),
                scripts);
    }

    @Test
    public void noFillOrNoPositionFails() throws Exception {
        RewardVideoAD.FILL.remove("2000000001");
        page("loadInterstitial", "interstitial");
        page("loadInterstitial", "unknown");
        // Both the missing fill and the unknown callback id end in start and then fail, and the id
        // appears verbatim in the reply function's name.
        assertEquals(Arrays.asList(LOAD + "('start')", LOAD + "('fail')",
                "xm_jsbridge_loadinterstitialback_unknown('start')", "xm_jsbridge_loadinterstitialback_unknown('fail')"), scripts);
    }
}
