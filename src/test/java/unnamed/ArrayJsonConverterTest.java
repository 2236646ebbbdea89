/*
 * Exercises a converter between org.json arrays and Java arrays in both directions. JSON elements
 * are coerced to the target component type, and nested arrays recurse one dimension at a time.
 * Serialization turns arrays, primitive ones included, into lists.
 */
package unnamed;

import static org.junit.Assert.*;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArrayJsonConverterTest {
    /**
     * Declared only so that its generic type, List<String>[], can be read by reflection as a
     * generic array type.
     */
    static List<String>[] generic;

    private final ArrayJsonConverter converter = new ArrayJsonConverter();

    @Test
    public void convertsJsonArraysToJavaArrays() throws Exception {
        // The 2.0 becomes int 2, so numeric elements are narrowed to the component type rather
        // than rejected.
        assertArrayEquals(new int[]{1, 2, 3}, (int[]) converter.convert(new JSONArray("[1, 2.0, 3]"), int[].class));
        assertArrayEquals(new String[]{"x", "y"},
                (String[]) converter.convert(new JSONArray("[\"x\", \"y\"]"), String[].class));
        // Each inner JSON array is converted for long[] on its own, so rows may differ in length.
        assertArrayEquals(new long[][]{{1}, {2, 3}},
                (long[][]) converter.convert(new JSONArray("[[1], [2, 3]]"), long[][].class));
    }

    @Test
    public void refusesOtherValuesAndGenericArrays() throws Exception {
        // A string that looks like JSON is not a JSONArray, so the converter returns null instead
        // of parsing it.
        assertNull(converter.convert("[1]", int[].class));

        Type type = getClass().getDeclaredField("generic").getGenericType();
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> converter.convert(new JSONArray("[]"), type));
        assertEquals("Does not support generic array!", e.getMessage());
    }

    @Test
    public void serializesAnArrayToAList() {
        assertEquals(Arrays.asList("x", "y"), converter.serialize(new String[]{"x", "y"}));
        // Nested primitive arrays are boxed element by element, so the long[] becomes a list of
        // Long.
        assertEquals(Arrays.asList(1, Arrays.asList(2L, 3L)), JsonEncoder.encode(new Object[]{1, new long[]{2, 3}}));
    }
}
