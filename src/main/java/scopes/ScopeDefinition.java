/*
 * Pairs a qualifier with a Koin module; save uses only the module and appends the definition's
 * bean straight to its definitions.
 */
package scopes;

import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;

import definition.Definition;

/**
 * The root scope of a module; saving a definition adds its bean to the module.
 */
public final class ScopeDefinition {
    public final Qualifier qualifier;
    public final Module module;

    public ScopeDefinition(Qualifier qualifier, Module module) {
        this.qualifier = qualifier;
        this.module = module;
    }

    public static void save(ScopeDefinition scope, Definition definition) {
        scope.module.getDefinitions().add(definition.bean);
    }
}
