/*
 * Checks that SoftKeyboardResizer sizes an activity's content child by the window's visible frame.
 * The child fakes that frame, so each global-layout dispatch can stage a keyboard being shown or
 * hidden.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoftKeyboardResizerTest {

    static class FrameView extends View {
        int visibleHeight;

        FrameView(Context context) {
            super(context);
        }

        @Override
        public void getWindowVisibleDisplayFrame(Rect outRect) {
            // Only the bottom comes from visibleHeight, so the test sets how much height a
            // keyboard leaves visible.
            outRect.set(0, 0, 100, visibleHeight);
        }
    }

    @Test
    public void resizesContentWhenKeyboardShowsAndRestoresItWhenHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameView child = new FrameView(activity);
        activity.setContentView(child);
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Measuring exactly at 480 by 800 gives the content a full height of 800 without a layout
        // pass.
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // Nothing keeps the resizer; it is reached only through the global-layout dispatches
        // below.
        new SoftKeyboardResizer(activity);
        int statusBar = DisplayUtils.getStatusBarHeight(activity.getResources());

        child.visibleHeight = 500;
        child.getViewTreeObserver().dispatchOnGlobalLayout();
        // 800 down to 500 is a 300 px shrink, more than a quarter of 800 (200), so it counts as a
        // keyboard and the child gets the visible height plus the status bar.
        assertEquals(500 + statusBar, child.getLayoutParams().height);

        child.visibleHeight = 700; // a shrink of less than a quarter: no keyboard
        child.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(800, child.getLayoutParams().height);
    }
}
