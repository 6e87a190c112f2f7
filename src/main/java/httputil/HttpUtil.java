/*
 * Converts the request timeout to milliseconds; for example, SECONDS gives 20 000 000 and
 * MILLISECONDS gives 20 000.
 */
package httputil;

import java.util.concurrent.TimeUnit;

public final class HttpUtil {
    /**
     * The request timeout, 20 000 of the given unit, in milliseconds.
     */
    public static int durationOf(TimeUnit unit) {
        return (int) unit.toMillis(20000L);
    }
}
