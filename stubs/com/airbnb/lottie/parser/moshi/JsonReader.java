package com.airbnb.lottie.parser.moshi;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.Reader;

/**
 * Stand-in for the animation library's JSON reader: hands on to android.util.JsonReader. The
 * letter names are those of its obfuscated callers; beginArray, endArray and nextDouble serve
 * this project's own value parser.
 */
public class JsonReader {

    /** Names to select from; a name selects the first equal one. */
    public static final class a {
        final String[] names;

        private a(String[] names) {
            this.names = names;
        }

        public static a a(String... names) {
            return new a(names);
        }
    }

    private final android.util.JsonReader reader;
    /** A name o() read that selected nothing, left for p(). */
    @Nullable private String unselectedName;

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
    public void c() throws IOException {
        reader.beginObject();
    }

    /** Ends an object. */
    public void e() throws IOException {
        reader.endObject();
    }

    /** Whether the array or object has another element. */
    public boolean f() throws IOException {
        return reader.hasNext();
    }

    public boolean g() throws IOException {
        return reader.nextBoolean();
    }

    public int i() throws IOException {
        return reader.nextInt();
    }

    public double nextDouble() throws IOException {
        return reader.nextDouble();
    }

    public String k() throws IOException {
        return reader.nextString();
    }

    /** Reads the next name and returns the index of the option it selects, or -1. */
    public int o(a options) throws IOException {
        String name = reader.nextName();
        for (int i = 0; i < options.names.length; i++) {
            if (options.names[i].equals(name)) {
                return i;
            }
        }
        unselectedName = name;
        return -1;
    }

    /** Skips the next name (the one o() did not select, if any). */
    public void p() throws IOException {
        if (unselectedName == null) {
            reader.nextName();
        }
        unselectedName = null;
    }

    /** Skips the next value. */
    public void q() throws IOException {
        reader.skipValue();
    }
}
