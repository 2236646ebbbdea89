/*
 * Holds one PointF and wraps it in a BaseKeyframeAnimation on request; every animation it creates
 * shares that same PointF object.
 */
package unnamed;

import android.graphics.PointF;

/** A static point value. */
public class AnimatablePointValue {
    private final PointF value;

    AnimatablePointValue(PointF value) {
        this.value = value;
    }

    BaseKeyframeAnimation<PointF> createAnimation() {
        return new BaseKeyframeAnimation<>(value);
    }
}
