/*
 * Converts density-independent pixels to pixels.
 */
package unnamed;

import android.content.Context;

public final class DensityUtils {

    public static int dpToPx(Context ctx, double dp) {
        float density = ctx.getResources().getDisplayMetrics().density;

        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dp * density + 0.5);
    }
}
