/*
 * Holds one shared Defaults instance, created when the interface is initialized.
 */
package app.apiresult;

public interface DefaultsHolder {
    public static final Defaults DEFAULT = new Defaults();
}
