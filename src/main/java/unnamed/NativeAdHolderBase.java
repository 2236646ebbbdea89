/*
 * Base for a native ad style: the constructor inflates the subclass's layout into root and
 * attaches it, then calls initRender, and subclasses hand out the inflated views through the
 * getters. The render is stored by setRender and read back by getRender.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A native ad's views: inflates the style's layout into root and sets up its render.
 */
public abstract class NativeAdHolderBase {
    protected final Context mContext;
    protected final ViewGroup root;
    private AdRender render;

    public NativeAdHolderBase(Context context, ViewGroup root) {
        this.mContext = context;
        this.root = root;
        LayoutInflater.from(context).inflate(getLayoutId(), root, true);
        // initRender runs inside the base constructor, before the subclass's own field
        // initialisers have run, so it can rely only on the inflated views and the base fields.
        initRender();
    }

    public abstract int getLayoutId();

    public abstract TextView getButton();

    public abstract ViewGroup getBannerContainer();

    public abstract View getCloseButton();

    public abstract TextView getTitleView();

    public abstract ImageView getTagView();

    public abstract TextView getDescView();

    public abstract ImageView getIconView();

    public abstract ImageView getLogoView();

    public abstract View getActionView();

    protected abstract void initRender();

    public void setRender(AdRender render) {
        this.render = render;
    }

    public AdRender getRender() {
        return render;
    }
}
