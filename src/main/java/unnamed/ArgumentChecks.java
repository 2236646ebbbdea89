/*
 * Formats a message with String.format and throws the result as an IllegalArgumentException, so a
 * call to it never returns normally.
 */
package unnamed;

public class ArgumentChecks {
    public static void throwIllegalArgument(String message, Object... args) {
        String statement = String.format(message, args);
        throw new IllegalArgumentException(statement);
    }
}
