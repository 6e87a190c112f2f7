/*
 * Carries a definition's Koin options into Definition.
 */
package definition;

import org.koin.core.definition.Options;

public final class DefinitionOptions {
    public final Options options;

    public DefinitionOptions(Options options) {
        this.options = options;
    }
}
