/*
 * Clears the password field's error as soon as its text changes, working through the fragment's
 * binding.
 */
package ui.authorization.verification;

import android.text.Editable;
import android.text.TextWatcher;

import databinding.NameEntryBinding;

/**
 * Watches the password of NameEntryFragment (kind 0): typing clears its error.
 */
public final class NameTextWatcher implements TextWatcher {
    public final int kind;
    public final NameEntryFragment fragment;

    public NameTextWatcher(int kind, NameEntryFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable text) {
        NameEntryBinding binding = this.fragment.binding;
        // A null binding means there are no views to touch, and the call returns quietly.
        if (binding != null) {
            // Setting null removes the error text from the layout.
            binding.passwordLayout.setError(null);
        }
    }
}
