/*
 * Pairs a test on a class with the conversion of a value of that class into a JSON-ready object.
 */
package unnamed;

/**
 * <p>
 * Turn a value into its JSON form.
 * </p>
 */
public interface ObjectSerializer {

    boolean canConvert(Class<?> type);

    Object serialize(Object value);
}
