/*
 * Robolectric tests for small helpers, each standing alone and sharing no state: a holder's reset,
 * dp-to-pixel conversion at a fixed density, the filled and outlined rounded backgrounds, and an
 * argument check that formats its message.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SmallUtilsTest {

    @Test
    public void resetEmptiesAHolder() {
        ResettableByteHolder holder = new ResettableByteHolder();
        holder.bytes = new byte[]{1, 2, 3};
        holder.size = 3;
        holder.reset();
        assertEquals(0, holder.size);
        // Reading bytes.length also shows that reset leaves an empty array, not null.
        assertEquals(0, holder.bytes.length);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void dpToPxRoundsAtTheDensity() {
        // xhdpi sets the density to 2.0, so 10.3 dp is 20.6 px; the expected 21 means the value is
        // rounded, where truncation would give 20.
        assertEquals(21, DensityUtils.dpToPx(RuntimeEnvironment.getApplication(), 10.3));
    }

    @Test
    public void roundDrawableFilledOrOutlined() {
        GradientDrawable filled = RoundDrawableFactory.createRoundedBackground(8, Color.RED, true, 3);
        assertEquals(Color.RED, filled.getColor().getDefaultColor());
        // Color.TRANSPARENT is 0, so this checks that the filled background sets no stroke width.
        assertEquals(Color.TRANSPARENT, shadowOf(filled).getStrokeWidth());

        GradientDrawable outlined = RoundDrawableFactory.createRoundedBackground(8, Color.RED, false, 3);
        // Outlined swaps the roles: the fill is transparent, and the color and the last argument,
        // 3, go to the stroke.
        assertEquals(Color.TRANSPARENT, outlined.getColor().getDefaultColor());
        assertEquals(3, shadowOf(outlined).getStrokeWidth());
        assertEquals(Color.RED, shadowOf(outlined).getStrokeColor());
    }

    @Test
    public void argumentChecksFormatsItsMessage() {
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> ArgumentChecks.throwIllegalArgument("bad %s of %d", "size", 3));
        assertEquals("bad size of 3", e.getMessage());
    }
}
