/*
 * Inflates fragment_action and sends the clicks of its three buttons to NavigationClickListener
 * kinds 0 to 2, in the order back, registration, login. The listener decides where each click
 * leads.
 */
package app.web;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalbeno.nelsetteapp.R;

/**
 * The profile screen: back, registration, login.
 */
public final class ActionFragment extends Fragment {
    public ActionFragment() {
        super(R.layout.fragment_action);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.back_button).setOnClickListener(new NavigationClickListener(this, 0));
        view.findViewById(R.id.registration_button).setOnClickListener(new NavigationClickListener(this, 1));
        view.findViewById(R.id.login_button).setOnClickListener(new NavigationClickListener(this, 2));
    }
}
