/*
 * Tests reward-video loaders built by AdLoaderFactory2 from a configuration that AdConfigCenter
 * parses from a JSON string. Each test loads a config with a bidding mode, a bid host on the local
 * MockWebServer, two sources and five positions. It then takes one position's first item and
 * builds a loader whose DetailedAdListener proxy records each callback with its first argument.
 * Results come from queued or background work, so tests idle the main looper or poll with
 * MainLooper before asserting. They also read the fake rewardVideoAd by reflection to check the
 * bid markup and the win or loss notifications.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.loader.config.AdConfigCenter;
import com.polestar.core.adcore.core.AdContainerParams;
import com.polestar.core.adcore.core.AdSdk;
import com.polestar.core.adcore.core.DetailedAdListener;
import com.polestar.core.adcore.core.bean.ErrorInfo;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.managers.GDTAdSdk;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoLoaderTest {
    @Rule
    public final MockWebServer server = new MockWebServer();

    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        // Initialises the SDK before any config is loaded or any loader is built.
        AdSdk.init(RuntimeEnvironment.getApplication(), false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Gives placement rv a fill of 1500, which the plain loader reports unchanged as its eCPM.
        RewardVideoAD.FILL.put("rv", 1500);
    }

    /**
     * Builds one position with a single item in single-quoted JSON. The sourceType '' ties the
     * item to the source whose appId is app1.
     */
    private static String position(String id, int adType, String placement, int biddingType) {
        return "{'positionId':'" + id + "','items':[{'sourceType':'','adType':" + adType + ",'placementId':'"
                + placement + "','biddingType':" + biddingType + "}]}";
    }

    /** Loads the config, then makes a position's loader as a host does. */
    private AdLoader loader(int biddingMode, String positionId, String sourceType) {
        // Positions plain and c2s use placement rv, none has an empty placement, s2s has placement
        // s2s with biddingType 5, c2s has biddingType 1, and other has adType 1. The gdtBid host
        // points at the mock server, so server bidding posts there.
        AdConfigCenter.getInstance().load("{'biddingMode':" + biddingMode + ",'hosts':{'gdtBid':'" + server.url("/bid")
                + "'},'sources':[{'sourceType':'','appId':'app1'},{'sourceType':'x'}],'positions':["
                + position("plain", 5, "rv", 0) + "," + position("none", 5, "", 0) + "," + position("s2s", 5, "s2s", 5)
                + "," + position("c2s", 5, "rv", 1) + "," + position("other", 1, "rv", 0) + "]}");
        PositionConfigBean.PositionConfigItem item = AdConfigCenter.getInstance().getPositionConfig(positionId).items.get(0);
        DetailedAdListener listener = (DetailedAdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DetailedAdListener.class}, (proxy, method, args) -> {
                    // Records an ErrorInfo argument as code:message and any other first argument
                    // as it is. A call with no arguments is recorded as the bare method name once
                    // trimmed.
                    Object arg = args == null ? "" : args[0] instanceof ErrorInfo
                            ? ((ErrorInfo) args[0]).getCode() + ":" + ((ErrorInfo) args[0]).getMessage() : args[0];
                    events.add((method.getName() + " " + arg).trim());
                    return null;
                });
        // Returns null when the factory does not handle the source or the ad type, which
        // factoryMakesNothingForUnknownTypeOrSource relies on.
        return AdLoaderFactory2.create(activity, AdConfigCenter.getInstance().getSource(sourceType), item, listener,
                new AdContainerParams(new FrameLayout(activity), false), "sid");
    }

    private static RewardVideoAD ad(AdLoader loader) throws Exception {
        // Reads the rewardVideoAd field declared on RewardVideoAdapter, so the loader must be that
        // adapter or a subclass of it.
        return (RewardVideoAD) ReflectUtils.getFieldValue(loader, RewardVideoAdapter.class, "rewardVideoAd");
    }

    @Test
    public void loadsShowsRewardsAndCloses() {
        AdLoader loader = loader(0, "plain", "");
        loader.load();
        // Idling runs the load's queued main-thread work before the events are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("onAdLoaded"), events);
        assertEquals(1500, loader.getEcpm(), 0);

        loader.show(activity);
        // One show drives the whole fake playback synchronously, in this order: shown, video end,
        // reward granted, reward finished, closed.
        assertEquals(Arrays.asList("onAdLoaded", "onAdShowed", "onVideoFinish", "onStimulateSuccess", "onRewardFinish",
                "onAdClosed"), events);
    }

    @Test
    public void emptyPlacementFailsLoadExpiredAdFailsShow() {
        loader(0, "none", "").load();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty placement fails the load with code 5004 and a message that names the placement.
        assertEquals(Arrays.asList("onAdFailed 5004no ad for placement ''"), events);

        events.clear();
        AdLoader loader = loader(0, "plain", "");
        loader.load();
        // Advancing the fake clock by two hours after the load makes show fail with 5012, the
        // not-loaded-or-expired error.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        loader.show(activity);
        assertEquals(Arrays.asList("onAdLoaded", "onAdShowFailed 5012:ad not loaded or expired"), events);
    }

    @Test
    public void serverBiddingLoadsBidAdmAtItsPrice() throws Exception {
        // The bid's price is 1200 and the loader reports an eCPM of 12, so the price is divided by
        // 100 on the way.
        server.enqueue(new MockResponse().setBody(
                "{\"token\":\"t1\",\"code\":\"0\",\"seatBids\":[{\"bids\":[{\"price\":\"1200\",\"adm\":\"markup\"}]}]}"));
        AdLoader loader = loader(1, "s2s", "");
        loader.load();
        MainLooper.until(() -> !events.isEmpty());
        assertEquals(Arrays.asList("onAdLoaded"), events);
        assertEquals(12, loader.getEcpm(), 0);
        assertEquals("markup", ad(loader).adm);
        // The bid request carries the source's appId, the position id and a buyer token taken from
        // the SDK.
        JSONObject sent = new JSONObject(server.takeRequest().getBody().readUtf8());
        assertEquals("app1", sent.getString("appId"));
        assertEquals("s2s", sent.getString("positionId"));
        assertEquals(GDTAdSdk.getGDTAdManger().getBuyerId(null), sent.getString("buyerToken"));

        events.clear();
        // A non-zero code with no bids fails the load, with that code as the reported argument.
        server.enqueue(new MockResponse().setBody("{\"code\":\"204\",\"seatBids\":[]}"));
        loader(1, "s2s", "").load();
        MainLooper.until(() -> !events.isEmpty());
        assertEquals(Arrays.asList("onAdFailed 204"), events);

        events.clear();
        // With the server shut down the request cannot connect, and the load fails with code 504
        // followed by a message.
        server.shutdown();
        loader(1, "s2s", "").load();
        MainLooper.until(() -> !events.isEmpty());
        assertTrue(events.get(0).startsWith("onAdFailed 504"));
    }

    @Test
    public void wonAndLostBidsSendNotifications() throws Exception {
        AdLoader winner = loader(0, "c2s", "");
        AdLoader loser = loader(0, "c2s", "");
        winner.load();
        loser.load();
        shadowOf(Looper.getMainLooper()).idle();
        // The winner is told that it won, then the loser is told that it lost to the winner at 15.
        winner.biddingWin();
        loser.biddingLoss(winner, 15);
        // Each loader's fake ad holds exactly one notification, win for the winner and loss for
        // the loser. The exact strings pin the arguments the adapter passes.
        assertEquals(Arrays.asList("win null"), ad(winner).notifications);
        assertEquals(Arrays.asList("loss 0 1 "), ad(loser).notifications);
    }

    @Test
    public void factoryMakesNothingForUnknownTypeOrSource() {
        // Position other has adType 1, and source x is listed without an appId; the factory
        // returns null for each.
        assertNull(loader(0, "other", ""));
        assertNull(loader(0, "plain", "x"));
    }
}
