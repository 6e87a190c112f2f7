/*
 * Supplies dependencies to RegistrationFragment on demand. The type fixed at construction chooses
 * what invoke() returns: 0 gives the AppContextProvider from the global Koin scope, 1 gives a
 * LoginViewModel obtained through ViewModels.sharedViewModel, and any other value gives a
 * SignUpViewModel obtained through ViewModels.viewModel for the fragment.
 */
package app.registration;

import appcontext.AppContextProvider;

import core.GlobalKoin;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import ui.authorization.verification.LoginViewModel;
import ui.authorization.verification.SignUpViewModel;
import util.ViewModels;

public final class InjectedProvider extends Lambda implements Function0 {
    public final int type;
    public final RegistrationFragment fragment;

    public InjectedProvider(RegistrationFragment registrationFragment, int i) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.type = i;
        this.fragment = registrationFragment;
    }

    @Override
    public final Object invoke() {
        // Any type other than 0 or 1 falls to the SignUpViewModel branch, so an unexpected code
        // still returns a view model.
        switch (this.type) {
            case 0:
                return GlobalKoin.get().getScope().get(Reflection.getOrCreateKotlinClass(AppContextProvider.class), null, null);
            case 1: {
                KClass kClass = Reflection.getOrCreateKotlinClass(LoginViewModel.class);
                return ViewModels.sharedViewModel(this.fragment, kClass);
            }
            default: {
                KClass kClass = Reflection.getOrCreateKotlinClass(SignUpViewModel.class);
                return ViewModels.viewModel(this.fragment, kClass);
            }
        }
    }
}
