/*
 * Handles both buttons of the login screen with one listener class, and the kind passed at
 * construction picks the action. A submit click reads the email and code fields and marks each
 * empty one with an error. Only when both fields are filled does it hide the keyboard and pass a
 * TokenRequest to the fragment's AuthViewModel. Any other kind asks that view model to resend the
 * code.
 */
package app.auth;

import android.view.View;

import app.databinding.AuthBinding;
import app.util.FragmentExtensions;
import com.zalbeno.nelsetteapp.R;

import com.zalbeno.nelsetteapp.network.TokenRequest;

/**
 * Click listener of AuthFragment. Kind 0 logs in with the email and the code; any other kind asks
 * for a new code.
 */
public final class AuthClickListener implements View.OnClickListener {
    public final AuthFragment fragment;
    public final int kind;

    public AuthClickListener(AuthFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        AuthFragment fragment = this.fragment;
        AuthBinding binding = fragment.binding;
        switch (this.kind) {
            case 0: {
                String email = String.valueOf(binding.emailInput.getText());
                String code = String.valueOf(binding.codeInput.getText());
                // Each empty field shows its error; nothing is sent until both are filled.
                binding.emailInputLayout.setError(email.length() == 0 ? fragment.getString(R.string.error_empty_field) : null);
                binding.codeInputLayout.setError(code.length() == 0 ? fragment.getString(R.string.error_empty_field) : null);
                if (email.length() == 0 || code.length() == 0) {
                    return;
                }
                // The keyboard is hidden only after the check passes, so a failed submit leaves it
                // open for correcting the fields.
                FragmentExtensions.hideKeyboard(fragment.requireActivity(), fragment);
                fragment.getViewModel().login(new TokenRequest(email, code));
                return;
            }
            default:
                fragment.getViewModel().resendCode();
        }
    }
}
