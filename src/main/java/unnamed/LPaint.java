/*
 * A Paint with its anti-alias flag set from construction.
 */
package unnamed;

import android.graphics.Paint;

/** The paint animation contents draw with: anti-aliased. */
class LPaint extends Paint {

    LPaint() {
        super(Paint.ANTI_ALIAS_FLAG);
    }
}
