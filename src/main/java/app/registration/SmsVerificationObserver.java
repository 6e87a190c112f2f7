/*
 * Observer for SmsVerificationFragment, with its role fixed by the type given at construction.
 * Type 0 toggles the progress overlay from a LoadingState, using SmsVerificationStateMapping. Type
 * 1 shows an Event's text in a Snackbar. Any other type handles a TokenResponse: it saves the
 * access and refresh tokens through AppContextProvider, calls AuthViewModel.authorize with a
 * Bearer header and a second stored preference value, and then replaces the screen with a
 * WebFragment.
 */
package app.registration;

import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.auth.AuthViewModel;
import appcontext.AppContextProvider;
import app.util.FragmentExtensions;
import app.web.WebFragment;

import com.google.android.material.snackbar.Snackbar;
import com.zalbeno.nelsetteapp.network.TokenResponse;
import com.zalbeno.nelsetteapp.ui.Authorization.registration.phoneVerification.SmsVerificationFragment;

import events.Event;

import kotlin.Lazy;

import state.LoadingState;

public final class SmsVerificationObserver implements Observer {
    public final int type;
    public final SmsVerificationFragment fragment;

    public SmsVerificationObserver(SmsVerificationFragment smsVerificationFragment, int i) {
        this.type = i;
        this.fragment = smsVerificationFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                LoadingState loadingState = (LoadingState) obj;
                int i;
                // A null state gives -1 and leaves the overlay unchanged. Ordinal 0 shows the
                // overlay and ordinal 1 hides it. Later ordinals map to 0 and change nothing.
                if (loadingState == null) {
                    i = -1;
                } else {
                    i = SmsVerificationStateMapping.$SwitchMap$state$LoadingState[loadingState.ordinal()];
                }
                SmsVerificationFragment smsVerificationFragment = this.fragment;
                if (i != 1) {
                    if (i == 2) {
                        smsVerificationFragment.binding.progressLayout.setVisibility(View.GONE);
                    }
                } else {
                    smsVerificationFragment.binding.progressLayout.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 1: {
                Event event = (Event) obj;
                String content = (String) event.getContentIfNotHandled();
                // Empty or already-consumed content still shows a Snackbar with empty text.
                String message = content == null ? "" : content;
                Snackbar.make(this.fragment.binding.rootLayout, message, Snackbar.LENGTH_SHORT).show();
                return;
            }
            default: {
                TokenResponse response = (TokenResponse) obj;
                SmsVerificationFragment smsVerificationFragment = this.fragment;
                ((AppContextProvider) ((Lazy) smsVerificationFragment.appContextProvider).getValue()).saveAccessToken(response.getAccess_token());
                Object appContextProvider = smsVerificationFragment.appContextProvider;
                ((AppContextProvider) ((Lazy) appContextProvider).getValue()).saveRefreshToken(response.getRefresh_token());
                AuthViewModel authViewModel = (AuthViewModel) ((Lazy) smsVerificationFragment.codeViewModel).getValue();
                // The header is the word Bearer, a space, then the access token; for example, a
                // token abc gives "Bearer abc".
                String authorization = "Bearer " + response.getAccess_token();
                // This reads a different preference key from the registration token. A missing
                // entry or a null result becomes an empty string before it reaches authorize.
                String stored = ((AppContextProvider) ((Lazy) appContextProvider).getValue()).prefs.getString("fklufjwlk234usfw", "");
                authViewModel.authorize(authorization, stored != null ? stored : "");
                String url = smsVerificationFragment.url;
                FragmentActivity activity = smsVerificationFragment.getActivity();
                WebFragment webFragment = new WebFragment();
                // A null or empty url leaves WebFragment's own homeUrl in place.
                if (url != null && url.length() != 0) {
                    webFragment.homeUrl = url;
                }
                // This navigation passes true where the moves to SmsVerificationFragment and
                // CountryCodeFragment pass false.
                FragmentExtensions.replaceFragment(activity, webFragment, null, true, 4);
                return;
            }
        }
    }
}
