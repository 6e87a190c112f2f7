/*
 * A Koin qualifier that reports the string it was built with as its value.
 */
package qualifier;

import org.koin.core.qualifier.Qualifier;

public final class NamedQualifier implements Qualifier {
    public final String name;

    public NamedQualifier(String name) {
        this.name = name;
    }

    @Override
    public final String getValue() {
        return this.name;
    }
}
