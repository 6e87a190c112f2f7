package app.registration;

import app.auth.AuthViewModel;
import app.common.AppContextProvider;
import app.util.FragmentExtensions;

import com.zalbeno.nelsetteapp.ui.Authorization.registration.phoneVerification.SmsVerificationFragment;

import kotlin.jvm.functions.Function0;

import shared.NameEntryBinding;

import ui.authorization.verification.SignUpViewModel;

import x3.q_2;

/**
 * Lazy supplier for SmsVerificationFragment. Type 0 returns the AppContextProvider from the Koin
 * scope, type 1 the SignUpViewModel, and any other type the AuthViewModel.
 */
public final class SmsInjectedProvider extends x3.k_2 implements Function0 {
    public final int type;
    public final SmsVerificationFragment fragment;

    public SmsInjectedProvider(SmsVerificationFragment smsVerificationFragment, int i) {
        super(0);
        this.type = i;
        this.fragment = smsVerificationFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Returned as Object, so callers must cast it to AppContextProvider.
                return ((NameEntryBinding) FragmentExtensions.getKoinContext(this.fragment).koin).getScope().get(q_2.a.b(AppContextProvider.class), null, null);
            case 1: {
                C3.c_2 kClass = q_2.a.b(SignUpViewModel.class);
                return android.support.v4.media.session.a_2.G(this.fragment, kClass);
            }
            default: {
                C3.c_2 kClass = q_2.a.b(AuthViewModel.class);
                return android.support.v4.media.session.a_2.G(this.fragment, kClass);
            }
        }
    }
}
