package lib.shared.common.core;

/**
 * Argument checks.
 */
public class Preconditions {

    /**
     * Throws NullPointerException with String.format(message, values) when object is null.
     */
    public static <T> T notNull(T object, String message, Object... values) {
        if (object == null) {
            throw new NullPointerException(String.format(message, values));
        }
        return object;
    }
}
