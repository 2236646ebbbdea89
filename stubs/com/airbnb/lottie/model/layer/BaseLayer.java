package com.airbnb.lottie.model.layer;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseKeyframeAnimation;

/** Stand-in for the animation library's layer: it keeps the animations its contents add. */
public class BaseLayer {
    private final List<BaseKeyframeAnimation<?>> animations = new ArrayList<>();

    /**
     * A null animation is kept here; the library's layer skips it.
     */
    public void addAnimation(BaseKeyframeAnimation<?> animation) {
        animations.add(animation);
    }
}
