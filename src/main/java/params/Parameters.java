/*
 * Wraps Koin's DefinitionParameters in one public final field, holding the instance as given.
 */
package params;

import org.koin.core.parameter.DefinitionParameters;

public final class Parameters {
    public final DefinitionParameters parameters;

    public Parameters(DefinitionParameters parameters) {
        this.parameters = parameters;
    }
}
