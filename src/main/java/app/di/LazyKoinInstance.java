/*
 * Resolves a TaskDispatcher from the global container's root scope by the stored name, and serves
 * as the initialiser behind KoinComponentHolder's two Lazy fields. Both branches of invoke perform
 * the same lookup, so only the qualifier decides whether the main or io dispatcher comes back.
 */
package app.di;

import core.GlobalKoin;

import coroutines.TaskDispatcher;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import lang.TypeRegistry;

import qualifier.NamedQualifier;

import registry.ScopeRegistry;

public final class LazyKoinInstance extends Lambda implements Function0 {
    public final int kind;
    public final NamedQualifier qualifier;

    public LazyKoinInstance(KoinComponentHolder koinComponentHolder, NamedQualifier qualifier, int kind) {
        super(0);
        this.kind = kind;
        this.qualifier = qualifier;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return ((ScopeRegistry) GlobalKoin.get().scopeRegistry).getRootScope().get(TypeRegistry.factory.classOf(TaskDispatcher.class), null, this.qualifier);
            }
            default: {
                return ((ScopeRegistry) GlobalKoin.get().scopeRegistry).getRootScope().get(TypeRegistry.factory.classOf(TaskDispatcher.class), null, this.qualifier);
            }
        } 
    }
}
