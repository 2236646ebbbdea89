/*
 * Holds a fixed value that a LottieValueCallback can override, and tells registered listeners each
 * time the callback is set or cleared. Readers call getValue, which prefers the callback's value
 * whenever one is set.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/** An animated value: a static one, which a value callback can replace. */
public class BaseKeyframeAnimation<T> {

    public interface AnimationListener {
        void onValueChanged();
    }

    private final List<AnimationListener> listeners = new ArrayList<>();
    private final T value;
    @Nullable private LottieValueCallback<T> valueCallback;

    BaseKeyframeAnimation(T value) {
        this.value = value;
    }

    void addUpdateListener(AnimationListener listener) {
        listeners.add(listener);
    }

    void setValueCallback(@Nullable LottieValueCallback<T> valueCallback) {
        this.valueCallback = valueCallback;
        // Listeners hear of every set, including setting null to go back to the fixed value, in
        // the order they were added.
        for (AnimationListener listener : listeners) {
            listener.onValueChanged();
        }
    }

    T getValue() {
        return valueCallback == null ? value : valueCallback.getValue();
    }
}
