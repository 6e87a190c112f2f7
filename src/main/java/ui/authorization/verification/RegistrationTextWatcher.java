/*
 * Recomputes the registration screen's state flags after each edit to a name field, through
 * RegistrationFragment's companion.
 */
package ui.authorization.verification;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the first (kind 0) or last (kind 1) name of RegistrationFragment: typing recomputes the
 * state flags and clears the error of a filled field.
 */
public final class RegistrationTextWatcher implements TextWatcher {
    public final RegistrationFragment fragment;
    /**
     * Stored with the fragment; afterTextChanged runs the same update whatever the kind.
     */
    public final int kind;

    public RegistrationTextWatcher(RegistrationFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable text) {
        // A null binding skips the update entirely.
        if (this.fragment.binding != null) {
            RegistrationFragment.Companion.updateStateFlags(this.fragment);
        }
    }
}
