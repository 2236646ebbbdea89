/*
 * Checks two app pieces under Robolectric. One is a native-ad view holder that inflates its layout
 * into a given parent and exposes each inner view by id. The other is a stats logger whose output
 * under the U_ROI_AdStats tag depends on the debug flag given to AdSdk.init. The logger test calls
 * init twice in sequence, so its assertions rely on the later call switching the mode for the log
 * calls that follow it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.polestar.core.R;
import com.polestar.core.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.polestar.core.adcore.core.AdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppPiecesTest {

    @Test
    public void nativeHolderInflatesItsLayoutAndFindsEachView() {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        NativeAdStyle6Holder holder = new NativeAdStyle6Holder(RuntimeEnvironment.getApplication(), root);

        // The holder adds exactly one child, its inflated layout, to the root it was given.
        assertEquals(1, root.getChildCount());
        assertEquals(R.id.btn, holder.getButton().getId());
        assertEquals("查看", holder.getButton().getText().toString());
        assertSame(holder.getButton(), holder.getActionView());
        assertEquals(R.id.fl_ad_img, holder.getBannerContainer().getId());
        assertEquals(R.id.close_btn, holder.getCloseButton().getId());
        assertEquals(R.id.ad_title, holder.getTitleView().getId());
        assertEquals(R.id.ad_tag, holder.getTagView().getId());
        assertEquals(R.id.des_tv, holder.getDescView().getId());
        assertEquals(R.id.icon_img, holder.getIconView().getId());
        // This layout has no logo view, so the getter yields null rather than failing.
        assertNull(holder.getLogoView());
        // The render is built around the same banner container the holder exposes, so content
        // placed through either reaches one view.
        assertSame(holder.getBannerContainer(), ((AdvancedBannerRender) holder.getRender()).getBannerContainer());
    }

    @Test
    public void statsAreLoggedOnlyInDebugMode() {
        AdSdk.init(RuntimeEnvironment.getApplication(), false);
        AdStatsLogger.logAdEvent("splash", "load", 1);
        // With debug off, nothing is written under the tag.
        assertTrue(ShadowLog.getLogsForTag("U_ROI_AdStats").isEmpty());

        AdSdk.init(RuntimeEnvironment.getApplication(), true);
        AdStatsLogger.logAdEvent("splash", "load", 1);
        AdStatsLogger.logAdError("splash", "show", 2, new RuntimeException("x"));
        // The event line joins position, action and count with '# ', '(), ' and trailing spaces.
        // The error line joins them with single spaces, and the exception's message is not part of
        // its text.
        assertEquals("splash# load(), 1   ", ShadowLog.getLogsForTag("U_ROI_AdStats").get(0).msg);
        assertEquals("splash show 2", ShadowLog.getLogsForTag("U_ROI_AdStats").get(1).msg);
    }
}
