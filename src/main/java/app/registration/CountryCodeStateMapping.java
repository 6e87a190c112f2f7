/*
 * Holds a lookup table, read by PhoneCodesObserver, that turns a LoadingState ordinal into 1 for
 * ordinal 0, into 2 for ordinal 1, and into 0 for any later ordinal.
 */
package app.registration;

import state.LoadingState;

public abstract class CountryCodeStateMapping {
    public static final int[] $SwitchMap$state$LoadingState;

    static {
        int[] mapping = new int[LoadingState.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$state$LoadingState = mapping;
    }
}
