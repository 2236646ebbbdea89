/*
 * Holds one Integer and wraps it in a BaseKeyframeAnimation whose value stays that Integer unless
 * a value callback replaces it.
 */
package unnamed;

/** A static integer value (an opacity in percent, ...). */
public class AnimatableIntegerValue {
    private final Integer value;

    AnimatableIntegerValue(Integer value) {
        this.value = value;
    }

    BaseKeyframeAnimation<Integer> createAnimation() {
        return new BaseKeyframeAnimation<>(value);
    }
}
