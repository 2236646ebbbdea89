package com.airbnb.lottie.model.content;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import unnamed.Content;
import unnamed.PathMerger;

/** Stand-in for the animation library's merge-paths model (obfuscated getters): a name, a mode, hidden. */
public class MergePaths implements ContentModel {

    public enum Mode { MERGE, ADD, SUBTRACT, INTERSECT, EXCLUDE_INTERSECTIONS }

    private final String name;
    private final Mode mode;
    private final boolean hidden;

    public MergePaths(String name, Mode mode, boolean hidden) {
        this.name = name;
        this.mode = mode;
        this.hidden = hidden;
    }

    public Mode b() {
        return mode;
    }

    public String c() {
        return name;
    }

    public boolean d() {
        return hidden;
    }

    @Override
    public Content toContent(LottieDrawable drawable, BaseLayer layer) {
        return new PathMerger(this);
    }
}
