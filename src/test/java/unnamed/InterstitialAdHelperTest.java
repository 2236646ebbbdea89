package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.xmile.hongbao.MainActivity;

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
    private static final String LOAD = "xm_jsbridge_loadinterstitialback_interstitial";
    private static final String SHOW = "xm_jsbridge_showinterstitialback_interstitial";

    private final List<String> scripts = new ArrayList<>();
    private MainActivity activity;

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
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        JsBridgeManager.getInstance().attach(new PageView(activity));
        RewardVideoAD.FILL.put("2000000001", 800);
    }

    @Test
    public void loadThenShowCallsThePageBack() {
        InterstitialAdHelper helper = InterstitialAdHelper.create(activity, "interstitial");
        helper.loadAd();
        assertEquals(Arrays.asList(LOAD + "('start')", LOAD + "('success')"), scripts);

        helper.showAd();
        RewardVideoAD.showing.click();
        assertEquals(Arrays.asList(SHOW + "('start')", SHOW + "('click')"), scripts.subList(2, 4));
    }

    @Test
    public void showBeforeLoadLoadsThenShows() {
        InterstitialAdHelper.create(activity, "interstitial").showAd();
        assertEquals(Arrays.asList(LOAD + "('success')", SHOW + "('start')"), scripts);
    }

    @Test
    public void noFillOrNoPositionFails() {
        RewardVideoAD.FILL.remove("2000000001");
        InterstitialAdHelper.create(activity, "interstitial").loadAd();
        InterstitialAdHelper.create(activity, "unknown").loadAd();
        assertEquals(Arrays.asList(LOAD + "('start')", LOAD + "('fail')",
                "xm_jsbridge_loadinterstitialback_unknown('start')", "xm_jsbridge_loadinterstitialback_unknown('fail')"), scripts);
    }
}
