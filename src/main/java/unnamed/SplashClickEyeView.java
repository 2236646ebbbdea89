/*
 * Creates an empty FrameLayout and adds it to the container at construction, so the view is in
 * place as soon as the render exists; destroy removes that same view and leaves the container's
 * other children alone.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The render of a click-eye splash: a view of its own in the container; destroy() takes it out.
 */
public class SplashClickEyeView implements AdRender {
    private final ViewGroup container;
    private final FrameLayout view;

    public SplashClickEyeView(Context context, ViewGroup container) {
        this.container = container;
        view = new FrameLayout(context);
        container.addView(view);
    }

    @Override
    public void destroy() {
        container.removeView(view);
    }
}
