package c1;

import kotlin.ResultKt;

public final class g {
    /**
     * Throws the exception of a failed kotlin.Result; any other result passes.
     */
    public static void j0(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
