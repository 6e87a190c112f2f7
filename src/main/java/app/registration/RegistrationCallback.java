/*
 * Handles the result of the registration request launched by RegistrationClickListener, acting as
 * a bound reference to RegistrationFragment's registrationCallback. On success it stores the
 * returned registration token in the app preferences. It then reads the phone number and password
 * from the login view model's registration form and opens SmsVerificationFragment with them as
 * arguments. A failed response changes nothing, and only Unit is returned.
 */
package app.registration;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import appcontext.AppContextProvider;
import app.util.FragmentExtensions;

import com.zalbeno.nelsetteapp.ui.Authorization.registration.RegistrationForm;
import com.zalbeno.nelsetteapp.ui.Authorization.registration.RegistrationResponse;
import com.zalbeno.nelsetteapp.ui.Authorization.registration.phoneVerification.SmsVerificationFragment;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class RegistrationCallback extends FunctionReferenceImpl implements Function1 {
    public RegistrationCallback(int i, Object obj, Class c, String name, String signature, int flags) {
        super(i, obj, c, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        RegistrationResponse response = (RegistrationResponse) obj;
        // receiver is the object passed as the bound argument in the constructor; anything other
        // than a RegistrationFragment throws ClassCastException here.
        RegistrationFragment registrationFragment = (RegistrationFragment) this.receiver;
        if (response.getSuccess()) {
            AppContextProvider appContextProvider = (AppContextProvider) ((Lazy) registrationFragment.appContextProvider).getValue();
            String regToken = response.getRegToken();
            // apply() writes the preference asynchronously. ResendCodeClickListener later reads
            // the same key to send the code again.
            appContextProvider.prefs.edit().putString("ffasf683uhw72bjhf", regToken).apply();
            RegistrationForm form = (RegistrationForm) registrationFragment.getLoginViewModel().registrationForm.getValue();
            Context context = registrationFragment.getContext();
            String phoneNum;
            if (form != null) {
                phoneNum = form.getPhoneNum();
            } else {
                phoneNum = null;
            }
            // A missing form or a missing phone number becomes an empty string, and the password
            // below gets the same treatment, so the bundle always holds both keys.
            if (phoneNum == null) {
                phoneNum = "";
            }
            String password;
            if (form != null) {
                password = form.getPassword();
            } else {
                password = null;
            }
            String passwordOrEmpty = password != null ? password : "";
            Fragment fragment = new SmsVerificationFragment();
            Bundle bundle = new Bundle();
            bundle.putString("LOGIN_KEY", phoneNum);
            bundle.putString("PASSWORD_KEY", passwordOrEmpty);
            fragment.setArguments(bundle);
            // getContext() is null when the fragment is detached by the time the response arrives,
            // and that null is passed on unchanged.
            FragmentExtensions.replaceFragment(context, fragment, null, false, 12);
        }
        return Unit.INSTANCE;
    }
}
