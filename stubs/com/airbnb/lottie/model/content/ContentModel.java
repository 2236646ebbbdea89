package com.airbnb.lottie.model.content;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import unnamed.Content;

/** Stand-in for the animation library's shape model: makes the content that draws it, if any. */
public interface ContentModel {

    @Nullable
    Content toContent(LottieDrawable drawable, BaseLayer layer);
}
