/*
 * Click handler for SmsVerificationFragment. Type 0 submits the entered code through verifyCode.
 * Any other type launches a SendCodeLambda request on SignUpViewModel with the stored registration
 * token, restarts the resend countdown, and swaps the resend button for the timer text until the
 * timer's onFinish swaps them back.
 */
package app.registration;

import android.os.CountDownTimer;
import android.view.View;

import appcontext.AppContextProvider;
import app.util.FragmentExtensions;

import com.zalbeno.nelsetteapp.ui.Authorization.registration.phoneVerification.SmsVerificationFragment;

import kotlin.Lazy;

import ui.authorization.verification.SendCodeLambda;
import ui.authorization.verification.SignUpViewModel;

public final class ResendCodeClickListener implements View.OnClickListener {
    public final int type;
    public final SmsVerificationFragment fragment;

    public ResendCodeClickListener(SmsVerificationFragment smsVerificationFragment, int i) {
        this.type = i;
        this.fragment = smsVerificationFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.fragment.verifyCode();
                return;
            default: {
                SmsVerificationFragment smsVerificationFragment = this.fragment;
                SignUpViewModel signUpViewModel = (SignUpViewModel) ((Lazy) smsVerificationFragment.authViewModel).getValue();
                // This is the token RegistrationCallback saved under the same preference key. A
                // missing entry, or a null result, gives an empty token, which is still sent.
                String stored = ((AppContextProvider) ((Lazy) smsVerificationFragment.appContextProvider).getValue()).prefs.getString("ffasf683uhw72bjhf", "");
                String regToken = stored != null ? stored : "";
                // No callback lambda is passed, so the response is not handled by this listener.
                FragmentExtensions.launchRequest(signUpViewModel, new SendCodeLambda(signUpViewModel, regToken, null), null, 14);
                CountDownTimer timer = smsVerificationFragment.timer;
                // A null timer is skipped, yet the button is still hidden and the timer text
                // shown.
                if (timer != null) {
                    timer.start();
                }
                smsVerificationFragment.binding.resendButton.setVisibility(View.GONE);
                smsVerificationFragment.binding.timerText.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
