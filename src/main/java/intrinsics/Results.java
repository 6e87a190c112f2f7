/*
 * Unwraps kotlin.Result values by rethrowing a failure's exception to the caller.
 */
package intrinsics;

import kotlin.ResultKt;

public final class Results {
    /**
     * Throws the exception of a failed kotlin.Result; any other result passes.
     */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
