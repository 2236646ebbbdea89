package com.airbnb.lottie.parser.moshi;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.Reader;

/**
 * Stand-in for the animation library's JSON reader: hands on to android.util.JsonReader.
 */
public class JsonReader {

    /** Names to select from; a name selects the first equal one. */
    public static final class Options {
        final String[] names;

        private Options(String[] names) {
            this.names = names;
        }

        public static Options of(String... names) {
            return new Options(names);
        }
    }

    private final android.util.JsonReader reader;
    /** A name selectName() read that selected nothing, left for skipName(). */
    @Nullable private String unselectedName;

    /**
     * Built on a Reader around android.util.JsonReader; the library's reader is abstract and is
     * made by JsonReader.of from an Okio source.
     */
    public JsonReader(Reader in) {
        reader = new android.util.JsonReader(in);
    }

    public void beginArray() throws IOException {
        reader.beginArray();
    }

    public void endArray() throws IOException {
        reader.endArray();
    }

    /** Begins an object. */
    public void beginObject() throws IOException {
        reader.beginObject();
    }

    /** Ends an object. */
    public void endObject() throws IOException {
        reader.endObject();
    }

    /** Whether the array or object has another element. */
    public boolean hasNext() throws IOException {
        return reader.hasNext();
    }

    public boolean nextBoolean() throws IOException {
        return reader.nextBoolean();
    }

    public int nextInt() throws IOException {
        return reader.nextInt();
    }

    public double nextDouble() throws IOException {
        return reader.nextDouble();
    }

    public String nextString() throws IOException {
        return reader.nextString();
    }

    /** Reads the next name and returns the index of the option it selects, or -1. */
    public int selectName(Options options) throws IOException {
        String name = reader.nextName();
        for (int i = 0; i < options.names.length; i++) {
            if (options.names[i].equals(name)) {
                return i;
            }
        }
        unselectedName = name;
        return -1;
    }

    /** Skips the next name (the one selectName() did not select, if any). */
    public void skipName() throws IOException {
        if (unselectedName == null) {
            reader.nextName();
        }
        unselectedName = null;
    }

    /** Skips the next value. */
    public void skipValue() throws IOException {
        reader.skipValue();
    }
}
