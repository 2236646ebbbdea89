package com.airbnb.lottie;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the animation library's drawable: a Drawable that holds no composition (so draws
 * nothing) and tells its contents whether to apply opacity to whole layers.
 */
public class LottieDrawable extends Drawable {
    private boolean applyOpacityToLayers;

    public void setApplyingOpacityToLayersEnabled(boolean applyOpacityToLayers) {
        this.applyOpacityToLayers = applyOpacityToLayers;
    }

    /** Whether a group with an opacity draws its contents into one layer and fades that. */
    public boolean isApplyingOpacityToLayersEnabled() {
        return applyOpacityToLayers;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    /**
     * Alpha is dropped here; the library's drawable keeps it and applies it when drawing.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
