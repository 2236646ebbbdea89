/*
 * Holds parsed gradient fill values in public fields; unlike Lottie's GradientFill, it does not
 * implement ContentModel, so no drawing content comes from it.
 */
package com.airbnb.lottie.model.content;

import android.graphics.Path;

import unnamed.AnimatableGradientColorValue;
import unnamed.AnimatableIntegerValue;
import unnamed.AnimatablePointValue;

/**
 * Stand-in for the animation library's gradient fill model: holds what
 * GradientFillParser read. The two highlight values are never given here, so their type is open.
 */
public class GradientFill {
    public final String name;
    public final GradientType gradientType;
    public final Path.FillType fillType;
    public final AnimatableGradientColorValue gradientColor;
    public final AnimatableIntegerValue opacity;
    public final AnimatablePointValue startPoint;
    public final AnimatablePointValue endPoint;
    public final Object highlightLength;
    public final Object highlightAngle;
    public final boolean hidden;

    public GradientFill(String name, GradientType gradientType, Path.FillType fillType,
            AnimatableGradientColorValue gradientColor, AnimatableIntegerValue opacity,
            AnimatablePointValue startPoint, AnimatablePointValue endPoint,
            Object highlightLength, Object highlightAngle, boolean hidden) {
        this.name = name;
        this.gradientType = gradientType;
        this.fillType = fillType;
        this.gradientColor = gradientColor;
        this.opacity = opacity;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.highlightLength = highlightLength;
        this.highlightAngle = highlightAngle;
        this.hidden = hidden;
    }
}
