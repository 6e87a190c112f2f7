/*
 * An unchecked exception that keeps only the message passed to its constructor.
 */
package platform;

// Thrown when Koin was started without androidContext().
public final class MissingContextException extends RuntimeException {
    public MissingContextException(String message, int mask) {
        super(message);
    }
}
