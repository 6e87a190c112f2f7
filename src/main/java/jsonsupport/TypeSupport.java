/*
 * Checks once, when the class loads, whether java.sql.Date can be loaded, and keeps the answer in
 * enabled.
 */
package jsonsupport;

/**
 * Whether the java.sql types are on this platform.
 */
public final class TypeSupport {
    public static final boolean enabled;

    static {
        boolean found;
        try {
            Class.forName("java.sql.Date");
            found = true;
        } catch (ClassNotFoundException e) {
            found = false;
        }
        enabled = found;
    }
}
