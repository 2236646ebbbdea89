package unnamed;

import java.lang.reflect.Type;

/**
 * <p>
 * Convert a value to another type.
 * </p>
 */
public interface TypeConverter {

    boolean canConvert(Class<?> type);

    Object convert(Object value, Type targetType);
}
