package ui.account;

import core.ClassRef;
import core.GlobalKoin;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import lang.TypeRegistry;

import preferences.PreferenceStore;
import util.ViewModels;

/**
 * Lazily resolves the {@link PreferenceStore} (kind 0) or the {@link SettingsViewModel} (other kinds) for its owner.
 */
public final class LazyDependency extends Lambda implements Function0 {
    /**
     * 0 resolves the PreferenceStore from Koin's root scope. Every other value gives the
     * owner's SettingsViewModel.
     */
    public final int kind;
    public final SettingsFragment owner;
    public LazyDependency(SettingsFragment owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }
    @Override
    public final Object invoke() {
        // Each call does a fresh lookup; nothing is cached here.
        switch (this.kind) {
            case 0:
                return GlobalKoin.get().getScope()
                        .get(TypeRegistry.factory.classOf(PreferenceStore.class), null, null);
            default:
                {
                    ClassRef type = TypeRegistry.factory.classOf(SettingsViewModel.class);
                    return ViewModels.viewModel(this.owner, type);
                }
        }
    }
}
