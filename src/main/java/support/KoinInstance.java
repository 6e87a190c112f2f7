/*
 * Wraps a started Koin container, builds the registry wrapper once in the constructor, and answers
 * getScope with a fresh root-scope wrapper from it.
 */
package support;

import org.koin.core.Koin;

import registry.ScopeRegistry;
import scopes.ResolutionScope;

/**
 * The Koin container: its scope registry and its root scope.
 */
public final class KoinInstance {
    public final Koin koin;
    public final ScopeRegistry scopeRegistry;

    public KoinInstance(Koin koin) {
        this.koin = koin;
        this.scopeRegistry = new ScopeRegistry(koin.getScopeRegistry());
    }

    public final ResolutionScope getScope() {
        return this.scopeRegistry.getRootScope();
    }
}
