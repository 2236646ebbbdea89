/*
 * Holds the static position, scale and optional opacity of a group and builds the
 * TransformKeyframeAnimation that turns them into a matrix and an alpha. As a ContentModel it
 * yields no Content, so a transform adds nothing drawable to its layer.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;

/** A group's transform: position, scale and an optional opacity. It draws nothing itself. */
public class AnimatableTransform implements ContentModel {
    final AnimatablePointValue position;
    final AnimatablePointValue scale;
    /**
     * Null when the transform has no opacity; TransformKeyframeAnimation then creates no opacity
     * animation and ignores OPACITY callbacks.
     */
    @Nullable final AnimatableIntegerValue opacity;

    AnimatableTransform(AnimatablePointValue position, AnimatablePointValue scale,
            @Nullable AnimatableIntegerValue opacity) {
        this.position = position;
        this.scale = scale;
        this.opacity = opacity;
    }

    TransformKeyframeAnimation createAnimation() {
        return new TransformKeyframeAnimation(this);
    }

    @Nullable
    @Override
    public Content toContent(LottieDrawable drawable, BaseLayer layer) {
        return null;
    }
}
