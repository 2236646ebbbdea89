package com.airbnb.lottie.model.content;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.List;

import unnamed.Content;
import unnamed.ShapeGroupContent;

/** Stand-in for the animation library's shape group model: named, hideable items. */
public class ShapeGroup implements ContentModel {
    private final String name;
    private final List<ContentModel> items;
    private final boolean hidden;

    public ShapeGroup(String name, List<ContentModel> items, boolean hidden) {
        this.name = name;
        this.items = items;
        this.hidden = hidden;
    }

    public List<ContentModel> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override
    public Content toContent(LottieDrawable drawable, BaseLayer layer) {
        // Builds the program's ShapeGroupContent, where Lottie's ShapeGroup builds its own
        // ContentGroup.
        return new ShapeGroupContent(drawable, layer, this);
    }
}
