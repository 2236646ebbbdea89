package com.airbnb.lottie.model;

import androidx.annotation.Nullable;

import java.util.List;

import unnamed.LottieValueCallback;

/** Stand-in for the animation library's named element a {@link KeyPath} can reach. */
public interface KeyPathElement {

    String getName();

    /** Adds to accumulator the key paths (from currentPartialKeyPath on) that keyPath resolves to here. */
    void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath);

    <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback);
}
