/*
 * Holds the views of the SMS code screen's layout, found once by id so callers reach them as
 * fields; bind builds it from an inflated root view.
 */
package screens;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalbeno.nelsetteapp.R;

import viewbinding.LayoutBinding;

/**
 * Binding of fragment_sms_verification.
 */
public final class SmsVerificationBinding implements LayoutBinding {
    public final ConstraintLayout rootLayout;
    public final EditText codeEditText;
    public final Button verifyButton;
    public final Button resendButton;
    public final TextView timerText;
    public final ConstraintLayout progressLayout;

    public SmsVerificationBinding(ConstraintLayout rootLayout, EditText codeEditText, Button verifyButton, Button resendButton,
            TextView timerText, ConstraintLayout progressLayout) {
        this.rootLayout = rootLayout;
        this.codeEditText = codeEditText;
        this.verifyButton = verifyButton;
        this.resendButton = resendButton;
        this.timerText = timerText;
        this.progressLayout = progressLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * The view itself must be the root ConstraintLayout or the cast throws ClassCastException;
     * each child is then found by id beneath it, and an id that isn't in the layout gives a null
     * field rather than an error.
     */
    public static SmsVerificationBinding bind(View view) {
        return new SmsVerificationBinding((ConstraintLayout) view, view.findViewById(R.id.code_edit_text), view.findViewById(R.id.verify_button),
                view.findViewById(R.id.resend_button), view.findViewById(R.id.timer_text), view.findViewById(R.id.progress_layout));
    }
}
