/*
 * Counts down 60 seconds in one-second ticks for SmsVerificationFragment, writing the remaining
 * seconds into the timer text through the resend_timer format string. When it finishes, it shows
 * the resend button again, hides the timer text, and resets the count to 60, so
 * ResendCodeClickListener can start the same instance again.
 */
package app.registration;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;
import com.zalbeno.nelsetteapp.R;

import com.zalbeno.nelsetteapp.ui.Authorization.registration.phoneVerification.SmsVerificationFragment;

import java.util.Arrays;


public final class ResendCountdownTimer extends CountDownTimer {
    public final SmsVerificationFragment fragment;
    /**
     * Kept separately from millisUntilFinished; it starts at 60 and drops by one after each tick
     * has been shown.
     */
    public int secondsLeft = 60;

    public ResendCountdownTimer(SmsVerificationFragment fragment) {
        super(60000L, 1000L);
        this.fragment = fragment;
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        SmsVerificationFragment smsVerificationFragment = this.fragment;
        TextView textView = smsVerificationFragment.binding.timerText;
        if (textView != null) {
            String string = smsVerificationFragment.getString(R.string.resend_timer);
            textView.setText(String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(this.secondsLeft)}, 1)));
        }
        // When the count reaches 0, onFinish runs here and sets it to 60, and then the decrement
        // below leaves it at 59.
        if (this.secondsLeft < 1) {
            onFinish();
        }
        this.secondsLeft--;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        SmsVerificationFragment smsVerificationFragment = this.fragment;
        smsVerificationFragment.binding.resendButton.setVisibility(View.VISIBLE);
        smsVerificationFragment.binding.timerText.setVisibility(View.GONE);
        // Resetting here means the next start() counts down from 60 again rather than continuing
        // from where it stopped.
        this.secondsLeft = 60;
    }
}
