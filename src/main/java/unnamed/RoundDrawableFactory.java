package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class RoundDrawableFactory {

    public static GradientDrawable createRoundedBackground(int radius, int bgColor, boolean filled, int strokeSize) {
        float radiusF = (float)radius;
        float[] trBtnRadius = new float[]{radiusF, radiusF, radiusF, radiusF, radiusF, radiusF, radiusF, radiusF};
        GradientDrawable gradDrawable = new GradientDrawable();
        gradDrawable.setCornerRadii(trBtnRadius);
        int colorTran = Color.TRANSPARENT;
        gradDrawable.setColor(filled ? bgColor : colorTran);
        gradDrawable.setStroke(filled ? Color.TRANSPARENT : strokeSize, bgColor);
        return gradDrawable;
    }

}
