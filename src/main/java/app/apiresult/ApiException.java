/*
 * Checked exception that carries a Play services Status.
 */
package app.apiresult;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {

    public final Status status;

    public ApiException(Status status) {
        // The message is the code, a colon and the message text. For example, code 8 with no
        // message gives "8: ".
        super(status.getStatusCode() + ": " + (status.getStatusMessage() == null ? "" : status.getStatusMessage()));
        this.status = status;
    }

}
