/*
 * Looks up the platform's status_bar_height dimension by name; an id of 0 means not found, and the
 * height returned is then 0 pixels.
 */
package unnamed;

import android.content.res.Resources;

public final class DisplayUtils {

    public static int getStatusBarHeight(Resources resources) {
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }
}
