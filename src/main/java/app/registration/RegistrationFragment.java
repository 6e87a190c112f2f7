/*
 * Connects the phone step's view to three lazily resolved dependencies: the session store,
 * LoginViewModel for the picked country code, and SignUpViewModel for the loading status and
 * messages of the registration request. Clicks on the country-code button and the submit button go
 * to RegistrationClickListener kinds 0 and 1. RegistrationObserver kinds 0 to 2 receive the
 * selected code, the status and the messages. onPhoneCodeSelected writes a picked code onto the
 * button.
 */
package app.registration;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import bindings.RegistrationBinding;

import com.zalbeno.nelsetteapp.R;
import com.zalbeno.nelsetteapp.ui.Authorization.registration.phoneVerification.PhoneCodesItem;

import kotlin.LazyThreadSafetyMode;

import lazy.LazyValue;

import ui.authorization.verification.LoginViewModel;
import ui.authorization.verification.SignUpViewModel;

import util.LazyFactory;

/**
 * The phone step of the registration: the country code, the phone number, and the request that
 * registers the form.
 */
public final class RegistrationFragment extends Fragment {
    public RegistrationBinding binding;
    /**
     * LazyThreadSafetyMode.NONE skips locking, so these values must first be read from one thread.
     * Each InjectedProvider kind is run on the first getValue.
     */
    public final LazyValue appContextProvider = LazyFactory.create(LazyThreadSafetyMode.NONE, new InjectedProvider(this, 0));
    public final LazyValue loginViewModel = LazyFactory.create(LazyThreadSafetyMode.NONE, new InjectedProvider(this, 1));
    public final LazyValue signUpViewModel = LazyFactory.create(LazyThreadSafetyMode.NONE, new InjectedProvider(this, 2));

    public RegistrationFragment() {
        super(R.layout.fragment_phone);
    }

    public final LoginViewModel getLoginViewModel() {
        return (LoginViewModel) this.loginViewModel.getValue();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.binding = RegistrationBinding.bind(view);
        this.binding.countryCodeButton.setOnClickListener(new RegistrationClickListener(this, 0));
        this.binding.submitButton.setOnClickListener(new RegistrationClickListener(this, 1));
        getLoginViewModel().selectedPhoneCode.observe(getViewLifecycleOwner(), new RegistrationObserver(this, 0));
        SignUpViewModel signUp = (SignUpViewModel) this.signUpViewModel.getValue();
        signUp.getLoadingState().statusLiveData().observe(getViewLifecycleOwner(), new RegistrationObserver(this, 1));
        signUp.getLoadingState().eventLiveData().observe(getViewLifecycleOwner(), new RegistrationObserver(this, 2));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // binding stays null until the next onViewCreated, so onPhoneCodeSelected and isFormValid
        // may only run while a view exists.
        this.binding = null;
    }

    public final void onPhoneCodeSelected(PhoneCodesItem item) {
        this.binding.countryCodeButton.setText(item.getCode());
    }

    /**
     * The phone number is required.
     */
    public final boolean isFormValid() {
        // An empty number sets the error and returns false, and any non-empty text clears the
        // error and returns true.
        boolean valid = String.valueOf(this.binding.phoneInput.getText()).length() != 0;
        this.binding.phoneLayout.setError(valid ? null : getString(R.string.error_empty_field));
        return valid;
    }
}
