/*
 * Converts a value read from org.json into the Java type a caller asks for: JSON null becomes
 * null, arrays go to ArrayJsonConverter, and numbers become the boxed type of the target.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

import org.json.JSONObject;

public final class JsonDecoder {
    private static final ArrayJsonConverter ARRAYS = new ArrayJsonConverter();

    public static Object decode(Object value, Type type) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (type instanceof GenericArrayType || ((Class<?>) type).isArray()) {
            return ARRAYS.convert(value, type);
        }
        // For example, an Integer 3 asked for as long.class comes back as Long 3, and a Double 2.7
        // asked for as int becomes 2, since intValue truncates. Non-numbers and unmatched types
        // come back as given.
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == int.class || type == Integer.class) return n.intValue();
            if (type == long.class || type == Long.class) return n.longValue();
            if (type == double.class || type == Double.class) return n.doubleValue();
            if (type == float.class || type == Float.class) return n.floatValue();
            if (type == short.class || type == Short.class) return n.shortValue();
            if (type == byte.class || type == Byte.class) return n.byteValue();
        }
        return value;
    }
}
