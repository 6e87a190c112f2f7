/*
 * Wraps a Koin Scope and resolves an instance by first turning the given type into a KClass with
 * ClassRef.kClassOf, then passing the qualifier along.
 */
package scopes;

import org.koin.core.scope.Scope;

import core.ClassRef;
import qualifier.NamedQualifier;

/**
 * A Koin scope that resolves by class reference (a ClassRef or a KClass) and qualifier.
 */
public final class ResolutionScope {
    public final Scope scope;

    public ResolutionScope(Scope scope) {
        this.scope = scope;
    }

    public final Object get(Object type, Object parameters, NamedQualifier qualifier) {
        return this.scope.get(ClassRef.kClassOf(type), qualifier, null);
    }
}
