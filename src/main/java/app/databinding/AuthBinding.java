/*
 * Holds the views of the login layout so that AuthClickListener and AuthObserver can read the
 * email and code, set field errors and anchor Snackbars on container. The constructor only stores
 * the views it is given, and getRoot returns rootView.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import viewbinding.LayoutBinding;

/**
 * Binding of the login layout, fragment_auth.
 */
public final class AuthBinding implements LayoutBinding {
    public final ConstraintLayout rootView;
    public final Button submitButton;
    public final Button resendButton;
    public final TextInputEditText emailInput;
    /**
     * The InputLayouts carry the empty-field errors, while the EditTexts hold the typed text.
     */
    public final TextInputLayout emailInputLayout;
    public final TextInputEditText codeInput;
    public final TextInputLayout codeInputLayout;
    public final ConstraintLayout container;

    public AuthBinding(ConstraintLayout rootView, Button submitButton, Button resendButton, TextInputEditText emailInput,
            TextInputLayout emailInputLayout, TextInputEditText codeInput, TextInputLayout codeInputLayout, ConstraintLayout container) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.resendButton = resendButton;
        this.emailInput = emailInput;
        this.emailInputLayout = emailInputLayout;
        this.codeInput = codeInput;
        this.codeInputLayout = codeInputLayout;
        this.container = container;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
