/*
 * Value callback given to evaluateJavascript, which delivers the script's result as a string.
 */
package app.web;

import android.webkit.ValueCallback;

// Receives a script result and ignores it.
public final class StringValueCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object value) {
        // The cast throws if a value that is not a String ever arrives.
        String result = (String) value;
    }
}
