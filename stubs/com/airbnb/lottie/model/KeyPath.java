package com.airbnb.lottie.model;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the animation library's key path: keys
 * matched one a level against element names, "*" matching any name; an element named
 * "__container" is passed through without using a key. A resolved path names its element.
 */
public class KeyPath {
    private static final String CONTAINER = "__container";
    private final List<String> keys;
    @Nullable private KeyPathElement resolvedElement;

    public KeyPath(String... keys) {
        this.keys = new ArrayList<>(Arrays.asList(keys));
    }

    private KeyPath(KeyPath other) {
        keys = new ArrayList<>(other.keys);
        resolvedElement = other.resolvedElement;
    }

    public KeyPath addKey(String key) {
        KeyPath path = new KeyPath(this);
        path.keys.add(key);
        return path;
    }

    public KeyPath resolve(KeyPathElement element) {
        KeyPath path = new KeyPath(this);
        path.resolvedElement = element;
        return path;
    }

    @Nullable
    public KeyPathElement getResolvedElement() {
        return resolvedElement;
    }

    /** Whether name matches the key at depth. */
    public boolean matches(String name, int depth) {
        // A "**" key is just a name here; in the library it matches any number of levels, and the
        // three methods below handle it too.
        return CONTAINER.equals(name)
                || depth < keys.size() && (keys.get(depth).equals(name) || keys.get(depth).equals("*"));
    }

    /** Whether name matches the last key, at depth. */
    public boolean fullyResolvesTo(String name, int depth) {
        return depth == keys.size() - 1 && matches(name, depth);
    }

    /** Whether the element's children are to be matched too. */
    public boolean propagateToChildren(String name, int depth) {
        return CONTAINER.equals(name) || depth < keys.size() - 1;
    }

    /** How many keys the element uses up. */
    public int incrementDepthBy(String name, int depth) {
        return CONTAINER.equals(name) ? 0 : 1;
    }
}
