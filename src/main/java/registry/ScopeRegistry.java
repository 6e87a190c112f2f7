/*
 * Wraps Koin's scope registry, which shares this class's simple name, and hands out its root scope
 * as a new ResolutionScope on each call.
 */
package registry;

import scopes.ResolutionScope;

public final class ScopeRegistry {
    public final org.koin.core.registry.ScopeRegistry registry;

    public ScopeRegistry(org.koin.core.registry.ScopeRegistry registry) {
        this.registry = registry;
    }

    public final ResolutionScope getRootScope() {
        return new ResolutionScope(this.registry.getRootScope());
    }
}
