/*
 * Arrays that ArrayJsonConverter accepts are serialised by it; null and everything else pass
 * through unchanged.
 */
package unnamed;

public final class JsonEncoder {
    private static final ArrayJsonConverter ARRAYS = new ArrayJsonConverter();

    public static Object encode(Object value) {
        return value != null && ARRAYS.canConvert(value.getClass()) ? ARRAYS.serialize(value) : value;
    }
}
