/*
 * Reordering the constants would swap what callers do, since the ordinal decides.
 */
package state;

/**
 * What a loading holder tells its observers: ordinal 0 shows the progress, 1 hides it.
 */
public enum LoadingState {
    SHOW_LOADING,
    HIDE_LOADING
}
