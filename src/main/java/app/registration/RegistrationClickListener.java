/*
 * Click handler for RegistrationFragment, with its role chosen by the type fixed at construction.
 * Type 0 opens CountryCodeFragment, sliding in from the bottom. Any other type first checks
 * isFormValid. If the form passes, it copies the selected phone code id and the typed phone number
 * into the view model's registration form, hides the keyboard, and launches the sign-up request
 * through SignUpViewModel, with the response delivered to RegistrationCallback. The form is filled
 * before the launch because the same LiveData value is read again and handed to
 * RegisterUserLambda.
 */
package app.registration;

import android.view.View;

import app.util.FragmentExtensions;

import bindings.RegistrationBinding;

import com.zalbeno.nelsetteapp.ui.Authorization.registration.RegistrationForm;
import com.zalbeno.nelsetteapp.ui.Authorization.registration.phoneVerification.PhoneCodesItem;

import kotlin.Lazy;

import navigation.TransitionType;

import ui.authorization.verification.RegisterUserCallbackLambda;
import ui.authorization.verification.RegisterUserLambda;
import ui.authorization.verification.SignUpViewModel;

public final class RegistrationClickListener implements View.OnClickListener {
    public final int type;
    public final RegistrationFragment fragment;

    public RegistrationClickListener(RegistrationFragment registrationFragment, int i) {
        this.type = i;
        this.fragment = registrationFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                FragmentExtensions.replaceFragment(this.fragment.getActivity(), new CountryCodeFragment(), TransitionType.SLIDE_FROM_BOTTOM, false, 8);
                return;
            default: {
                RegistrationFragment registrationFragment = this.fragment;
                // An invalid form ends the click with no request sent from here.
                if (registrationFragment.isFormValid()) {
                    RegistrationForm form = (RegistrationForm) registrationFragment.getLoginViewModel().registrationForm.getValue();
                    if (form != null) {
                        PhoneCodesItem item = (PhoneCodesItem) registrationFragment.getLoginViewModel().selectedPhoneCode.getValue();
                        Integer id;
                        int phoneCodeId;
                        // The id is used only when an item is selected and its id is non-null. For
                        // example, a selected item with id 44 gives 44, while no selection or a
                        // null id gives 121.
                        if (item != null && (id = item.getId()) != null) {
                            phoneCodeId = id;
                        } else {
                            // Fallback phone code id when none is selected
                            phoneCodeId = 121;
                        }
                        // This step is skipped when the form is null; in that case the phone
                        // number below is not set either, and a null form is passed to the
                        // request.
                        form.setPhoneCodeId(phoneCodeId);
                    }
                    RegistrationForm form1 = (RegistrationForm) registrationFragment.getLoginViewModel().registrationForm.getValue();
                    if (form1 != null) {
                        RegistrationBinding registrationBinding = registrationFragment.binding;
                        form1.setPhoneNum(String.valueOf(registrationBinding.phoneInput.getText()));
                    }
                    FragmentExtensions.hideKeyboard(registrationFragment.requireActivity(), registrationFragment);
                    SignUpViewModel signUpViewModel = (SignUpViewModel) ((Lazy) registrationFragment.signUpViewModel).getValue();
                    Object value = registrationFragment.getLoginViewModel().registrationForm.getValue();
                    RegistrationForm form2 = (RegistrationForm) value;
                    // The callback is a bound reference to registrationFragment's
                    // registrationCallback. The name and JVM signature strings describe that
                    // method for Kotlin's reflection support.
                    RegistrationCallback callback = new RegistrationCallback(1, registrationFragment, RegistrationFragment.class, "registrationCallback",
                            "registrationCallback(Lcom/zalbeno/nelsetteapp/ui/Authorization/registration/RegistrationResponse;)V",
                            0);
                    // The request lambda carries the current form, and the callback lambda wraps
                    // RegistrationCallback so the response reaches the fragment.
                    FragmentExtensions.launchRequest(signUpViewModel, new RegisterUserLambda(signUpViewModel, form2, null), new RegisterUserCallbackLambda(signUpViewModel, callback, null), 6);
                }
                return;
            }
        }
    }
}
