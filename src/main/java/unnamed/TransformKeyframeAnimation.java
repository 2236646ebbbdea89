/*
 * Builds animations for a transform's position, scale and optional opacity, and lets a layer own
 * them, listeners hear them and value callbacks override them. getMatrix reads the current values
 * each time and rebuilds one reused matrix from them.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

/** The animations of an {@link AnimatableTransform}: a matrix from position and scale, and an opacity. */
public class TransformKeyframeAnimation {
    /** Keys of the properties a value callback can set, told apart by identity. */
    public static final PointF POSITION = new PointF();
    public static final PointF SCALE = new PointF();
    /**
     * Compared with ==, so a caller must pass this very object; another boxed 1000 lies outside
     * the default Integer cache and would not match.
     */
    public static final Integer OPACITY = 1000;

    private final Matrix matrix = new Matrix();
    private final BaseKeyframeAnimation<PointF> position;
    private final BaseKeyframeAnimation<PointF> scale;
    @Nullable private final BaseKeyframeAnimation<Integer> opacity;
    /**
     * The same animations in a fixed order, position, scale, then opacity when present, so layers
     * and listeners get each one exactly once.
     */
    private final List<BaseKeyframeAnimation<?>> animations = new ArrayList<>();

    TransformKeyframeAnimation(AnimatableTransform transform) {
        position = transform.position.createAnimation();
        scale = transform.scale.createAnimation();
        opacity = transform.opacity == null ? null : transform.opacity.createAnimation();
        animations.add(position);
        animations.add(scale);
        if (opacity != null) {
            animations.add(opacity);
        }
    }

    void addAnimationsToLayer(BaseLayer layer) {
        for (BaseKeyframeAnimation<?> animation : animations) {
            layer.addAnimation(animation);
        }
    }

    void addListener(BaseKeyframeAnimation.AnimationListener listener) {
        for (BaseKeyframeAnimation<?> animation : animations) {
            animation.addUpdateListener(listener);
        }
    }

    @SuppressWarnings("unchecked")
    <T> void applyValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        // Keys are matched by identity; any other object, or OPACITY when there is no opacity
        // animation, is ignored without error.
        BaseKeyframeAnimation<?> animation = property == POSITION ? position
                : property == SCALE ? scale : property == OPACITY ? opacity : null;
        if (animation != null) {
            ((BaseKeyframeAnimation<T>) animation).setValueCallback(callback);
        }
    }

    Matrix getMatrix() {
        PointF p = position.getValue();
        PointF s = scale.getValue();
        matrix.setTranslate(p.x, p.y);
        // preScale applies the scale before the translation, so a point (1, 1) with scale (2, 3)
        // and position (10, 20) maps to (12, 23).
        matrix.preScale(s.x, s.y);
        return matrix;
    }

    @Nullable
    BaseKeyframeAnimation<Integer> getOpacity() {
        return opacity;
    }
}
