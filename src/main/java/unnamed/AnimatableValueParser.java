/*
 * Turns JSON read by Lottie's JsonReader into the static values the transform and gradient classes
 * hold: a single int, an [x, y] pair, or a flat list of gradient stops.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Reads static animatable values. */
final class AnimatableValueParser {

    static AnimatableIntegerValue parseInteger(JsonReader reader, LottieComposition composition) throws IOException {
        return new AnimatableIntegerValue(reader.nextInt());
    }

    /** Reads [x, y]. */
    static AnimatablePointValue parsePoint(JsonReader reader, LottieComposition composition) throws IOException {
        reader.beginArray();
        // Java evaluates arguments left to right, so the first number read becomes x and the
        // second y.
        PointF point = new PointF((float) reader.nextDouble(), (float) reader.nextDouble());
        reader.endArray();
        return new AnimatablePointValue(point);
    }

    /** Reads [position, r, g, b, ...] for each of points colors (all when points is -1); r, g, b from 0 to 1. */
    static AnimatableGradientColorValue parseGradientColor(JsonReader reader, LottieComposition composition, int points)
            throws IOException {
        List<Float> values = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            values.add((float) reader.nextDouble());
        }
        reader.endArray();
        // Each stop takes four numbers; with points -1 and 12 numbers read, count is 3 and stop i
        // uses entries 4i to 4i+3. Numbers past the last counted stop are not used, and points
        // must not exceed a quarter of the numbers read or get throws IndexOutOfBoundsException.
        int count = points < 0 ? values.size() / 4 : points;
        float[] positions = new float[count];
        int[] colors = new int[count];
        for (int i = 0; i < count; i++) {
            positions[i] = values.get(i * 4);
            // The float overload of Color.rgb takes channels from 0 to 1 and returns an opaque
            // color, so a value of 0.5 gives a channel of about 128.
            colors[i] = Color.rgb(values.get(i * 4 + 1), values.get(i * 4 + 2), values.get(i * 4 + 3));
        }
        return new AnimatableGradientColorValue(positions, colors);
    }
}
