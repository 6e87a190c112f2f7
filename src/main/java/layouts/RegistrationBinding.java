/*
 * Holds the views of the sign-up screen, found by id in an already inflated layout: the first and
 * last name fields with their Material layouts, the terms text and the done button. getRoot
 * returns the ConstraintLayout root for the fragment to use as its view.
 */
package layouts;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalbeno.nelsetteapp.R;

import viewbinding.LayoutBinding;

/**
 * Binding of fragment_signup: the first and last name, the terms and the next button.
 */
public final class RegistrationBinding implements LayoutBinding {
    public final ConstraintLayout rootView;
    /**
     * Each input sits inside its layout. Text is read from the input, while hints and errors
     * belong to the layout.
     */
    public final TextInputEditText firstNameInput;
    public final TextInputLayout firstNameLayout;
    public final TextInputEditText lastNameInput;
    public final TextInputLayout lastNameLayout;
    public final TextView tvTerms;
    public final Button btnDone;

    public RegistrationBinding(ConstraintLayout rootView, TextInputEditText firstNameInput, TextInputLayout firstNameLayout,
            TextInputEditText lastNameInput, TextInputLayout lastNameLayout, TextView tvTerms, Button btnDone) {
        this.rootView = rootView;
        this.firstNameInput = firstNameInput;
        this.firstNameLayout = firstNameLayout;
        this.lastNameInput = lastNameInput;
        this.lastNameLayout = lastNameLayout;
        this.tvTerms = tvTerms;
        this.btnDone = btnDone;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static RegistrationBinding bind(View view) {
        // The root is cast to ConstraintLayout, so a different root type throws
        // ClassCastException. An id missing from the layout leaves its field null instead of
        // failing here.
        return new RegistrationBinding((ConstraintLayout) view, view.findViewById(R.id.first_name_input), view.findViewById(R.id.first_name_layout),
                view.findViewById(R.id.last_name_input), view.findViewById(R.id.last_name_layout), view.findViewById(R.id.tv_terms),
                view.findViewById(R.id.btn_done));
    }
}
