package navigation;

import J2.AppContextProvider;

/**
 * How a screen is opened, as the opener turns it into MainActivity's slide.
 */
public enum TransitionType {
    SLIDE_FROM_RIGHT(AppContextProvider.FROM_RIGHT),
    SLIDE_FROM_BOTTOM(AppContextProvider.FROM_BOTTOM);

    public final AppContextProvider direction;

    TransitionType(AppContextProvider direction) {
        this.direction = direction;
    }
}
