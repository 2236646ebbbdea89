package com.airbnb.lottie;

/**
 * Stand-in for the animation library's composition: the parsers are
 * handed it and pass it along; nothing here reads it.
 */
public class LottieComposition {
}
