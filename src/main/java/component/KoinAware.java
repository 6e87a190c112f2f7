/*
 * Implemented by classes that can hand out their Koin container.
 */
package component;

import support.KoinInstance;

public interface KoinAware {
    KoinInstance getKoin();
}
