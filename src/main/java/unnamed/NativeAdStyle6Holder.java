/*
 * Binds the layout ssdk_native_ad_style_6 to the view roles the base holder asks for, looking up
 * each view by id under root on every call. The button, title, description, tag, icon, close
 * button and image container each map to one id. There is no logo view, and the button also serves
 * as the action view. The image container hosts the AdvancedBannerRender created in initRender.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.polestar.core.R;
import com.polestar.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NativeAdStyle6Holder extends NativeAdHolderBase {

    public NativeAdStyle6Holder(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_native_ad_style_6;
    }

    @Override
    public TextView getButton() {
        return root.findViewById(R.id.btn);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return root.findViewById(R.id.fl_ad_img);
    }

    @Override
    public View getCloseButton() {
        return root.findViewById(R.id.close_btn);
    }

    @Override
    public TextView getTitleView() {
        return root.findViewById(R.id.ad_title);
    }

    @Override
    public ImageView getTagView() {
        return root.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getDescView() {
        return root.findViewById(R.id.des_tv);
    }

    @Override
    public ImageView getIconView() {
        return root.findViewById(R.id.icon_img);
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    protected void initRender() {
        // The render is bound to the image container looked up at this moment, so root must
        // already contain the inflated layout.
        setRender(new AdvancedBannerRender(getBannerContainer()));
    }

    @NonNull
    @Override
    public View getActionView() {
        return getButton();
    }
}
