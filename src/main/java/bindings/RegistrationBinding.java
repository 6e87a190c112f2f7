/*
 * Binds the phone step's layout from an inflated view, looking each child up by id in bind. The
 * root must be a ConstraintLayout, because bind casts it. RegistrationFragment builds it in
 * onViewCreated and writes the picked code onto countryCodeButton. isFormValid marks phoneLayout
 * with the empty-field error.
 */
package bindings;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalbeno.nelsetteapp.R;

import viewbinding.LayoutBinding;

/**
 * Binding of fragment_phone: the country code, the phone number and the submit button.
 */
public final class RegistrationBinding implements LayoutBinding {
    public final ConstraintLayout rootLayout;
    public final Button countryCodeButton;
    public final TextInputEditText phoneInput;
    public final TextInputLayout phoneLayout;
    public final Button submitButton;
    public final ConstraintLayout progressLayout;

    public RegistrationBinding(ConstraintLayout rootLayout, Button countryCodeButton, TextInputEditText phoneInput, TextInputLayout phoneLayout,
            Button submitButton, ConstraintLayout progressLayout) {
        this.rootLayout = rootLayout;
        this.countryCodeButton = countryCodeButton;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.submitButton = submitButton;
        this.progressLayout = progressLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static RegistrationBinding bind(View view) {
        // An id missing from the layout leaves its field null, since findViewById returns null
        // rather than throwing.
        return new RegistrationBinding((ConstraintLayout) view, view.findViewById(R.id.country_code_button), view.findViewById(R.id.phone_input),
                view.findViewById(R.id.phone_layout), view.findViewById(R.id.submit_button), view.findViewById(R.id.progress_layout));
    }
}
