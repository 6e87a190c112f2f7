/*
 * Supplies dependencies to SmsVerificationFragment on demand. The type set at construction chooses
 * what invoke() returns: 0 gives the AppContextProvider from the global Koin scope, 1 gives a
 * SignUpViewModel, and any other value gives an AuthViewModel. Both view models are obtained for
 * the fragment through ViewModels.viewModel.
 */
package app.registration;

import app.auth.AuthViewModel;
import appcontext.AppContextProvider;

import core.GlobalKoin;

import com.zalbeno.nelsetteapp.ui.Authorization.registration.phoneVerification.SmsVerificationFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import ui.authorization.verification.SignUpViewModel;
import util.ViewModels;

public final class SmsInjectedProvider extends Lambda implements Function0 {
    public final int type;
    public final SmsVerificationFragment fragment;

    public SmsInjectedProvider(SmsVerificationFragment smsVerificationFragment, int i) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.type = i;
        this.fragment = smsVerificationFragment;
    }

    @Override
    public final Object invoke() {
        // Any type other than 0 or 1 takes the AuthViewModel branch, so an unexpected code still
        // returns a view model.
        switch (this.type) {
            case 0:
                return GlobalKoin.get().getScope().get(Reflection.getOrCreateKotlinClass(AppContextProvider.class), null, null);
            case 1: {
                KClass kClass = Reflection.getOrCreateKotlinClass(SignUpViewModel.class);
                return ViewModels.viewModel(this.fragment, kClass);
            }
            default: {
                KClass kClass = Reflection.getOrCreateKotlinClass(AuthViewModel.class);
                return ViewModels.viewModel(this.fragment, kClass);
            }
        }
    }
}
