package com.airbnb.lottie;

/**
 * Stand-in for the animation library's composition (obfuscated name {@code d}): the parsers are
 * handed it and pass it along; nothing here reads it.
 */
public class d {
}
