/*
 * A single callback with no arguments, run when the date is clicked.
 */
package ui.account;

/**
 * A date picker's click handler.
 */
public interface DateClickHandler {
    void onDateClick();
}
