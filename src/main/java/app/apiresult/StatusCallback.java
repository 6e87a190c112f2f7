/*
 * Callbacks for a connection becoming ready or being suspended; a suspension comes with an int
 * cause.
 */
package app.apiresult;

public interface StatusCallback {
    public void onConnected();
    public void onConnectionSuspended(int cause);
}
