/*
 * Tests the draw-ad loader against a fake SDK load manager whose fill is set per placement id.
 * Each loader reports to a dynamic-proxy AdListener that records only method names, so assertions
 * check the exact order of listener calls. Load reports onAdLoaded or onAdFailed, show places the
 * ad view in the container and reports onAdShowed, and a click on that view reports onAdClicked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.core.AdContainerParams;
import com.polestar.core.adcore.core.AdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KuaishouDrawAdLoaderTest {
    private final List<String> events = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout container = new FrameLayout(activity);

    private KuaishouDrawAdLoader loader(String placementId) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.placementId = placementId;
        // The proxy answers every listener method with null, so the loader can call any of them,
        // and only the method name is kept.
        AdListener listener = (AdListener) Proxy.newProxyInstance(AdListener.class.getClassLoader(),
                new Class<?>[]{AdListener.class}, (proxy, method, args) -> {
                    events.add(method.getName());
                    return null;
                });
        // The request config and the session id are fixed values, and the container is the one
        // that the show path fills.
        return new KuaishouDrawAdLoader(activity, new AdRequestConfig(""), item, listener,
                new AdContainerParams(container, false), "sid");
    }

    @Test
    public void loadsThenShowsOnceInTheContainerAndReportsShowAndClick() {
        activity.setContentView(container);
        AdTemplate template = new AdTemplate();
        Object first = new Object();
        // The template holds two ad infos, and only the first becomes the loader's ad info, as the
        // last assertion checks.
        template.adInfoList.addAll(Arrays.asList(first, new Object()));
        KsAdSDK.getLoadManager().setFill("draw-1", Collections.singletonList(template));
        KuaishouDrawAdLoader loader = loader("draw-1");

        loader.load();
        assertEquals(Collections.singletonList("onAdLoaded"), events);
        loader.show(activity);
        // A second show adds no second view, so the container keeps one child and onAdShowed is
        // reported once.
        loader.show(activity);
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).performClick();
        assertEquals(Arrays.asList("onAdLoaded", "onAdShowed", "onAdClicked"), events);
        assertSame(first, loader.getAdInfo().getSdkAdInfo());
    }

    @Test
    public void anErrorOrAnEmptyFillEndsInFailure() {
        // A null placement id makes the load fail rather than throw.
        loader(null).load();
        KsAdSDK.getLoadManager().setFill("draw-2", Collections.emptyList());
        // An empty list from the load manager counts as a failure, not a load.
        loader("draw-2").load();
        assertEquals(Arrays.asList("onAdFailed", "onAdFailed"), events);
    }
}
