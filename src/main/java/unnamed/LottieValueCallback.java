/*
 * Holds one fixed value given at construction, which BaseKeyframeAnimation returns in place of its
 * own.
 */
package unnamed;

/** A value set from outside in place of an animation's own. */
public class LottieValueCallback<T> {
    private final T value;

    public LottieValueCallback(T value) {
        this.value = value;
    }

    T getValue() {
        return value;
    }
}
