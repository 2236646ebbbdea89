/*
 * decode returns its argument unchanged, null included.
 */
package unnamed;

/**
 * Hands the text back as given: the code's hidden literals stay as they are.
 */
public final class StringDecoder {

    public static String decode(String text) {
        return text;
    }
}
