package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface BitmapRenderer {
  /**
   * @param bounds the bounds that should be drawn to.
   */
  void setBounds(Rect bounds);

  /**
   * Draws the bitmap to canvas using paint.
   */
  void draw(Canvas canvas, Paint paint, Bitmap bitmap);
}
