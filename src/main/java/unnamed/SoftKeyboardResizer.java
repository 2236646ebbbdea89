/*
 * Resizes an activity's content view to fit the part of the window left visible while the soft
 * keyboard is open, and back to full height when it closes. The constructor takes the first child
 * of the content frame and registers a global layout listener on it. On each layout pass the
 * visible window height is compared with the last one; when it has changed, the child's layout
 * height is rewritten and a new layout is requested. release removes the listener.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 根据软键盘弹出后的可见区域动态调整内容视图的高度。
 */
public class SoftKeyboardResizer {

    private final FrameLayout contentFrame;
    private View contentChild;
    private FrameLayout.LayoutParams childLayoutParams;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Starts at 0, so the first layout pass always adjusts the height.
     */
    private int previousVisibleHeight;

    public SoftKeyboardResizer(Activity activity) {
        contentFrame = activity.findViewById(android.R.id.content);
        // The content frame must already hold a child, and that child's layout params must be
        // FrameLayout.LayoutParams for the cast below to succeed.
        contentChild = contentFrame.getChildAt(0);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustForKeyboard();
            }
        };
        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        childLayoutParams = (FrameLayout.LayoutParams)contentChild.getLayoutParams();
    }

    private int computeVisibleHeight() {
        Rect rect = new Rect();
        contentChild.getWindowVisibleDisplayFrame(rect);
        // The visible frame is the window area not covered by system UI or the keyboard, so its
        // height shrinks while the keyboard is open.
        return rect.bottom - rect.top;
    }

    private void adjustForKeyboard() {
        int visibleHeight = computeVisibleHeight();
        if (visibleHeight != this.previousVisibleHeight) {
            int screenHeight = this.contentFrame.getMeasuredHeight();
            int heightDiff = screenHeight - visibleHeight;
            // The keyboard counts as open when more than a quarter of the frame is hidden. With a
            // 2000 px frame and 1200 px visible, the difference of 800 exceeds 500, so the child
            // height becomes 1200, plus the status bar height on KitKat and later.
            boolean keyboardVisible = heightDiff > screenHeight / 4;
            if (keyboardVisible) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    this.childLayoutParams.height = screenHeight - heightDiff + DisplayUtils.getStatusBarHeight(this.contentFrame.getResources());
                }else {
                    this.childLayoutParams.height = screenHeight - heightDiff;
                }
            } else {
                // keyboard probably just became hidden
                this.childLayoutParams.height = screenHeight;
            }
            contentChild.requestLayout();
            previousVisibleHeight = visibleHeight;
        }
    }

    /**
     * Removes the layout listener once and nulls it, so later calls do nothing; without this call
     * the listener stays registered on the view tree.
     */
    public void release() {
        if (layoutListener != null && contentChild != null) {
            contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
    }
}
