/*
 * Content that paints onto a canvas under its parent's matrix and alpha, and reports the area it
 * covers into a rectangle the caller supplies.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/** Content that draws itself. */
public interface DrawingContent extends Content {

    void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha);

    /** Sets outBounds to what the content covers under parentMatrix. */
    void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents);
}
