/*
 * Builds strings and hash codes the way Kotlin's generated toString and hashCode do.
 */
package helpers;

/**
 * The string and hash steps of Kotlin's generated code.
 */
public final class StringHelpers {
    public static String concat(String start, int value, String end) {
        return start + value + end;
    }

    /**
     * Adds the value's hash (0 for null) to the running hash, then multiplies by the factor.
     */
    public static int mixHash(String value, int hash, int factor) {
        // Example: mixHash("a", 0, 31) is (0 + 97) * 31 = 3007, and int overflow wraps as usual in
        // Java.
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static String appendClosing(StringBuilder builder, String value, char closing) {
        return builder.append(value).append(closing).toString();
    }
}
