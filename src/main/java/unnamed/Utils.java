/*
 * saveLayer returns a save count that this discards, so callers balance the layer with a plain
 * restore.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

final class Utils {

    /** Starts an off-screen layer over rect, drawn back with paint at the matching restore. */
    static void saveLayerCompat(Canvas canvas, RectF rect, Paint paint) {
        canvas.saveLayer(rect, paint);
    }
}
