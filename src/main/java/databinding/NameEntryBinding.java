/*
 * Holds the views of the name-entry screen, found by id in an already inflated view: the subtitle,
 * the password field with its Material layout, and the next button.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalbeno.nelsetteapp.R;

import viewbinding.LayoutBinding;

/**
 * Binding of fragment_name_entry: the subtitle with the first name, the password and the next
 * button.
 */
public final class NameEntryBinding implements LayoutBinding {
    public final ConstraintLayout rootView;
    public final TextView tvSubtitle;
    /**
     * The edit text sits inside passwordLayout. Text is read from the input, while errors and end
     * icons belong to the layout.
     */
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    public final Button btnNext;

    public NameEntryBinding(ConstraintLayout rootView, TextView tvSubtitle, TextInputEditText passwordInput, TextInputLayout passwordLayout, Button btnNext) {
        this.rootView = rootView;
        this.tvSubtitle = tvSubtitle;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.btnNext = btnNext;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static NameEntryBinding bind(View view) {
        // The root is cast to ConstraintLayout, so any other root type throws, and an absent id
        // leaves its field null.
        return new NameEntryBinding((ConstraintLayout) view, view.findViewById(R.id.tv_subtitle), view.findViewById(R.id.password_input),
                view.findViewById(R.id.password_layout), view.findViewById(R.id.btn_next));
    }
}
