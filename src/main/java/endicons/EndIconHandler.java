/*
 * Receives clicks on a text field's end icon.
 */
package endicons;

public interface EndIconHandler {
    void onIconClicked();
}
