/*
 * Click listener for an ActionFragment's buttons. Each instance is fixed to one navigation action
 * at construction.
 */
package app.web;

import app.auth.AuthFragment;
import navigation.TransitionType;
import ui.authorization.verification.RegistrationFragment;
import app.util.FragmentExtensions;

import android.view.View;

import androidx.activity.ComponentActivity;

// action 0 goes back, 1 opens registration, anything else opens authorization.
public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    public final ActionFragment host;

    public NavigationClickListener(ActionFragment host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Going back goes through the host's activity, and nothing happens if the fragment
                // has none.
                ComponentActivity activity = host.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            case 1:
                // Each click builds a new screen fragment that slides in from the right, so
                // repeated clicks replace the screen again each time; false and 8 are passed to
                // replaceFragment unchanged.
                FragmentExtensions.replaceFragment(this.host.getActivity(), new RegistrationFragment(), TransitionType.SLIDE_FROM_RIGHT, false, 8);
                break;
            default:
                FragmentExtensions.replaceFragment(this.host.getActivity(), new AuthFragment(), TransitionType.SLIDE_FROM_RIGHT, false, 8);
        }
    }
}
