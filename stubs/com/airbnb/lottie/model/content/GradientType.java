package com.airbnb.lottie.model.content;

/** Stand-in for the animation library's gradient kind. */
public enum GradientType { LINEAR, RADIAL }
