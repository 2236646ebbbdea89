/*
 * Callback invoked with a context and an ad request configuration, both declared non-null.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface AdInitCallback {
    void onInit(@NonNull Context context, @NonNull AdRequestConfig adRequest);
}
