/*
 * ApiException subtype that adds nothing, so callers can catch it apart from its parent.
 */
package app.apiresult;

import com.google.android.gms.common.api.Status;

public final class StatusException extends ApiException {

    public StatusException(Status status) {
        super(status);
    }

}
