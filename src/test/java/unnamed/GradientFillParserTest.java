/*
 * Drives the gradient fill parser over a hand-built object whose keys can only match the first,
 * name-selecting option, so the test pins which keys are read and which are skipped. The caller
 * owns beginObject and endObject around the parse, and the parser consumes only the members in
 * between.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.graphics.Path;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.GradientFill;
import com.airbnb.lottie.parser.moshi.JsonReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;

@RunWith(RobolectricTestRunner.class)
public class GradientFillParserTest {

    @Test
    public void readsWhatTheBlankNamesSelectAndSkipsTheRest() throws Exception {
        // Every option name is blank: a blank name selects the first option (the name), no other name selects.
        JsonReader reader = new JsonReader(new StringReader(
                "{\"r\":2,\"\":\"x\",\"g\":{\"p\":3,\"k\":[0,1]},\"\":\"fill\",\"t\":1,\"h\":true}"));
        reader.beginObject();
        GradientFill fill = GradientFillParser.parse(reader, new LottieComposition());
        reader.endObject();
        // Of the two blank keys the later value wins, so each match overwrites the name.
        assertEquals("fill", fill.name);
        // Skipped keys leave their fields unset, so there is no gradient type and no opacity.
        assertNull(fill.gradientType);
        assertNull(fill.opacity);
        // With their keys skipped, the fill type falls back to WINDING and hidden falls back to
        // false.
        assertEquals(Path.FillType.WINDING, fill.fillType);
        assertFalse(fill.hidden);
    }
}
