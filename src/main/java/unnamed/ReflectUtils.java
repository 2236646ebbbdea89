/*
 * Reads a field declared on owner itself, not an inherited one, from target after making it
 * accessible; a missing name throws NoSuchFieldException.
 */
package unnamed;

import java.lang.reflect.Field;

public final class ReflectUtils {

    public static Object getFieldValue(Object target, Class<?> owner, String name) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
