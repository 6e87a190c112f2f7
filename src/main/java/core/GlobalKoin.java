/*
 * Reaches the globally started Koin and marks definitions as view models.
 */
package core;

import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.context.GlobalContext;

import definition.Definition;
import support.KoinInstance;

/**
 * The Koin that startKoin registered.
 */
public final class GlobalKoin {
    public static KoinInstance get() {
        // Returns a new KoinInstance on every call, so two results never share identity.
        return new KoinInstance(GlobalContext.INSTANCE.get());
    }

    // Marks the bean so that Koin's view model getters accept it.
    public static void registerViewModel(Definition definition) {
        ModuleExtKt.setIsViewModel(definition.bean);
    }
}
