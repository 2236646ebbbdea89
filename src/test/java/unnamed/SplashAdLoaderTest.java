/*
 * Runs the splash loaders against the ad SDK stubs and a MockWebServer that plays the bid host.
 * Each load writes a fresh config with one position, builds a plain or click-eye loader from that
 * position's item and source, and hands it a proxy listener that records each callback into
 * events. The tests then check events, the container's children and the requests the server
 * received. Loads that go through the server finish later, so those tests wait on MainLooper.until
 * before asserting.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.config.AdConfigCenter;
import com.polestar.core.adcore.core.AdContainerParams;
import com.polestar.core.adcore.core.AdListener;
import com.polestar.core.adcore.core.AdSdk;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class SplashAdLoaderTest {
    /**
     * As a JUnit rule, the server starts before each test and shuts down after it, so queued
     * responses never carry over between tests.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();

    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        AdSdk.init(RuntimeEnvironment.getApplication(), false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    // Builds and loads a loader as a host does: the position's item and source from the config.
    private SplashAdLoader load(boolean clickEye, String codeId, int biddingType) {
        // host3 points at the server's /bid, where a biddingType 5 item fetches its bid. A type 0
        // item loads through the stub SDK, whose callbacks come at once.
        AdConfigCenter.getInstance().load("{\"hosts\":{\"host3\":\"" + server.url("/bid") + "\"},"
                + "\"sources\":[{\"sourceType\":\"csj\"}],\"positions\":[{\"positionId\":\"p1\",\"items\":[{"
                + "\"sourceType\":\"csj\",\"placementId\":\"" + codeId + "\",\"biddingType\":" + biddingType + "}]}]}");
        PositionConfigBean.PositionConfigItem item = AdConfigCenter.getInstance().getPositionConfig("p1").items.get(0);
        AdRequestConfig source = AdConfigCenter.getInstance().getSource(item.sourceType);
        AdListener listener = (AdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{AdListener.class}, (p, m, a) -> events.add(m.getName() + (a == null ? "" : " " + a[0])));
        AdContainerParams params = new AdContainerParams(container, false);
        SplashAdLoader loader = clickEye
                ? new ClickEyeSplashLoader(activity, source, item, listener, params, "sid")
                : new SplashAdLoader(activity, source, item, listener, params, "sid");
        loader.load();
        return loader;
    }

    @Test
    public void loadsShowsItsViewInTheContainerAndReports() {
        // The stub SDK answers at once, giving onAdLoaded; show attaches the splash view, giving
        // onAdShowed; the click gives onAdClicked; skip, with no click-eye listener set, removes
        // the view and gives onAdClosed.
        load(false, "code-1", 0).show(activity);
        CSJSplashAd.AdView view = (CSJSplashAd.AdView) container.getChildAt(0);
        view.performClick();
        view.skip();
        assertEquals(Arrays.asList("onAdLoaded", "onAdShowed", "onAdClicked", "onAdClosed"), events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void emptyCodeIdOrFailedBidEndsInOnAdFailed() throws Exception {
        // An empty code id fails inside the stub's loadSplashAd with code 400, before any view
        // exists.
        load(false, "", 0);
        // The bid host answers with a status code and a desc instead of a bid, and the loader
        // reports the two as the failure.
        server.enqueue(new MockResponse().setBody("{\"statusCode\":\"20001\",\"desc\":\"no fill\"}"));
        load(false, "code-1", 5);
        MainLooper.until(() -> events.size() == 2);
        // A server error: only the 504 prefix of the resulting failure is checked.
        server.enqueue(new MockResponse().setResponseCode(500));
        load(false, "code-1", 5);
        MainLooper.until(() -> events.size() == 3);
        // The blank separators join code and message.
        assertEquals(Arrays.asList("onAdFailed 400no code id", "onAdFailed 20001no fill"), events.subList(0, 2));
        assertTrue(events.get(2).startsWith("onAdFailed 504"));
        assertEquals("/bid", server.takeRequest().getPath());
    }

    @Test
    public void s2sBidIsTakenAndItsWinOrLossNoticed() throws Exception {
        // A bid at price 1200 whose win and loss notice URLs point back at the server.
        String bid = "{\"adm\":\"ad\",\"price\":\"1200\",\"winNoticeUrl\":[\"" + server.url("/win")
                + "\"],\"lossNoticeUrl\":[\"" + server.url("/loss") + "\"]}";
        server.enqueue(new MockResponse().setBody(bid));
        SplashAdLoader winner = load(false, "code-1", 5);
        MainLooper.until(() -> events.size() == 1);
        assertEquals("[onAdLoaded]", events.toString());
        assertEquals("/bid", server.takeRequest().getPath());
        // The bid's price becomes the loader's ecpm unchanged.
        assertEquals(1200, winner.getEcpm(), 0);

        server.enqueue(new MockResponse());
        // Winning sends the win notice, which may arrive after biddingWin returns, so the take
        // below waits up to 5 seconds.
        winner.biddingWin();
        assertEquals("/win", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // The price replaces a blank token: it lands between every char of the adm.
        assertEquals("0.012a0.012d0.012", winner.adm);

        server.enqueue(new MockResponse().setBody(bid));
        SplashAdLoader loser = load(false, "code-2", 5);
        MainLooper.until(() -> events.size() == 2);
        // Takes the loser's own bid request first, so the next take sees its loss notice.
        server.takeRequest();
        server.enqueue(new MockResponse());
        loser.biddingLoss(winner, 1500);
        // trackLossUrls fetches the URL intact; reportLoss's copy has the price between every char and goes nowhere.
        assertEquals("/loss", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void clickEyeLoaderPutsItsViewInTheContainerUntilRelease() {
        SplashAdLoader loader = load(true, "code-1", 0);
        loader.show(activity);
        // While the ad is shown, the loader's own view sits at index 0, ahead of the splash view.
        assertEquals(2, container.getChildCount());
        assertFalse(container.getChildAt(0) instanceof CSJSplashAd.AdView);
        loader.release();
        // release takes its own view out again and leaves only the splash view.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof CSJSplashAd.AdView);
    }
}
