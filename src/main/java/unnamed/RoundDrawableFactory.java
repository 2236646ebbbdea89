/*
 * Builds a GradientDrawable with the same radius on every corner, drawn either filled with a
 * colour or as an outline.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class RoundDrawableFactory {

    public static GradientDrawable createRoundedBackground(int radius, int bgColor, boolean filled, int strokeSize) {
        float radiusF = radius;
        // Eight values because corner radii are given as x and y pairs for each of the four
        // corners.
        float[] trBtnRadius = new float[]{radiusF, radiusF, radiusF, radiusF, radiusF, radiusF, radiusF, radiusF};
        GradientDrawable gradDrawable = new GradientDrawable();
        gradDrawable.setCornerRadii(trBtnRadius);
        // When not filled, the body stays transparent and a border of strokeSize pixels is drawn
        // in bgColor.
        gradDrawable.setColor(filled ? bgColor : Color.TRANSPARENT);
        gradDrawable.setStroke(filled ? Color.TRANSPARENT : strokeSize, bgColor);
        return gradDrawable;
    }

}
