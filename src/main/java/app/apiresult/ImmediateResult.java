/*
 * A pending result built with no client that carries a fixed Status and returns it as its failed
 * result.
 */
package app.apiresult;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class ImmediateResult extends BasePendingResult {

    public final Status status;

    public ImmediateResult(Status status) {
        // The cast selects the BasePendingResult constructor that takes a GoogleApiClient, and it
        // passes none.
        super((com.google.android.gms.common.api.GoogleApiClient) null);
        this.status = status;
    }

    // Always answers with the status given at construction.
    @Override
    public final com.google.android.gms.common.api.Result createFailedResult(Status status) {
        return this.status;
    }

}
