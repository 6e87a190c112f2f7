package J2;

/**
 * The side a screen slides in from in MainActivity.replaceFragment.
 */
public enum AppContextProvider {
    FROM_LEFT,
    FROM_RIGHT,
    FROM_TOP,
    FROM_BOTTOM
}
