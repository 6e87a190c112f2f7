/*
 * Routes the login screen's LiveData updates through one observer class, and the kind passed at
 * construction picks the handling. A login result stores both tokens in AppContextProvider and
 * sends the push token to the server with the new access token as a Bearer header. It then
 * replaces the screen with a WebFragment, opened at the response's URL when there is one. Loading
 * updates switch MainActivity's loading display on or off, and message events become a single
 * Snackbar.
 */
package app.auth;

import androidx.lifecycle.Observer;

import app.util.FragmentExtensions;
import app.web.WebFragment;

import appcontext.AppContextProvider;

import com.google.android.material.snackbar.Snackbar;
import com.zalbeno.nelsetteapp.MainActivity;
import com.zalbeno.nelsetteapp.network.TokenResponse;

import events.Event;

import state.LoadingState;

/**
 * Observer of AuthFragment. Kind 0 receives the TokenResponse of a login, kind 1 the loading
 * status, and any other kind an Event with a message.
 */
public final class AuthObserver implements Observer {
    public final AuthFragment fragment;
    public final int kind;

    public AuthObserver(AuthFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object obj) {
        AuthFragment fragment = this.fragment;
        switch (this.kind) {
            case 0: {
                // Both tokens are stored, the push token is saved on the server under the new
                // access token, and the site opens.
                TokenResponse response = (TokenResponse) obj;
                AuthViewModel viewModel = fragment.getViewModel();
                // contextProvider is a lazy Koin injection, so getValue resolves the store on
                // first use.
                AppContextProvider provider = (AppContextProvider) viewModel.getContextProvider().getValue();
                provider.saveAccessToken(response.getAccess_token());
                provider.saveRefreshToken(response.getRefresh_token());
                // A missing push token becomes an empty string, so authorize is called even when
                // no token is stored.
                String pushToken = provider.prefs.getString("fklufjwlk234usfw", "");
                viewModel.authorize("Bearer " + response.getAccess_token(), pushToken != null ? pushToken : "");
                WebFragment webFragment = new WebFragment();
                // An empty url leaves the WebFragment at its home URL.
                if (response.getUrl() != null && response.getUrl().length() != 0) {
                    webFragment.homeUrl = response.getUrl();
                }
                FragmentExtensions.replaceFragment(fragment.getActivity(), webFragment, null, true, 4);
                return;
            }
            case 1: {
                MainActivity activity = (MainActivity) fragment.getActivity();
                // The observer can fire after the fragment has lost its activity, and then there
                // is nothing to update.
                if (activity == null) {
                    return;
                }
                if (obj == LoadingState.SHOW_LOADING) {
                    activity.showLoading();
                } else {
                    // Any status other than SHOW_LOADING ends the loading display through
                    // setProgress2(0).
                    activity.setProgress2(0);
                }
                return;
            }
            default: {
                // getContentIfNotHandled gives the message only once, and an event already handled
                // gives null and shows nothing.
                String content = (String) ((Event) obj).getContentIfNotHandled();
                // Without a binding there is no container to anchor the Snackbar, so the message
                // is dropped.
                if (content != null && fragment.binding != null) {
                    Snackbar.make(fragment.binding.container, content, Snackbar.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
