/*
 * Holds the root and code text of one phone-code row, built from views the caller has already
 * found; getRoot returns the row's ConstraintLayout.
 */
package listbinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.LayoutBinding;

/**
 * Binding of the phone-code row (item_phone_code).
 */
public final class PhoneCodeItemBinding implements LayoutBinding {
    public final ConstraintLayout root;
    public final TextView codeText;

    public PhoneCodeItemBinding(ConstraintLayout root, TextView codeText) {
        this.root = root;
        this.codeText = codeText;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
