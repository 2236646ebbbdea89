package com.airbnb.lottie.model.content;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import unnamed.Content;
import unnamed.PathMerger;

/** Stand-in for the animation library's merge-paths model: a name, a mode, hidden. */
public class MergePaths implements ContentModel {

    public enum MergePathsMode { MERGE, ADD, SUBTRACT, INTERSECT, EXCLUDE_INTERSECTIONS }

    private final String name;
    private final MergePathsMode mode;
    private final boolean hidden;

    public MergePaths(String name, MergePathsMode mode, boolean hidden) {
        this.name = name;
        this.mode = mode;
        this.hidden = hidden;
    }

    public MergePathsMode getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Always makes a merger; the library's model returns null while merge paths are disabled on
     * the drawable.
     */
    @Override
    public Content toContent(LottieDrawable drawable, BaseLayer layer) {
        return new PathMerger(this);
    }
}
