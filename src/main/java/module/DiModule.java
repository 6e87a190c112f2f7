/*
 * Wraps a Koin Module together with its root scope, so that app definitions can be added to it and
 * options built for them.
 */
package module;

import org.koin.core.module.Module;

import definition.DefinitionOptions;
import scopes.ScopeDefinition;

/**
 * A Koin module: definitions saved on its root scope go into the real module that startKoin loads.
 */
public final class DiModule {
    public final Module module;
    public final ScopeDefinition rootScope;

    public DiModule(boolean createAtStart, boolean override) {
        this.module = new Module(createAtStart, override);
        this.rootScope = new ScopeDefinition(this.module.getRootScope(), this.module);
    }

    public final DefinitionOptions makeOptions(boolean override) {
        // Builds options for one definition with the given override flag and the second flag set
        // to false.
        return new DefinitionOptions(this.module.makeOptions(override, false));
    }
}
