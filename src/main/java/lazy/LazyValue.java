/*
 * Passes a Kotlin Lazy through the app's own type. The first getValue runs the initializer, and
 * isInitialized reports whether that has happened.
 */
package lazy;

import kotlin.Lazy;

/**
 * A Kotlin lazy value, under the type that the screens' fields are read as.
 */
public final class LazyValue implements Lazy {
    public final Lazy lazy;

    public LazyValue(Lazy lazy) {
        this.lazy = lazy;
    }

    @Override
    public final Object getValue() {
        return this.lazy.getValue();
    }

    @Override
    public final boolean isInitialized() {
        return this.lazy.isInitialized();
    }
}
