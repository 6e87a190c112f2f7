/*
 * Observer for RegistrationFragment, with its role fixed by the type given at construction. Type 0
 * forwards a selected PhoneCodesItem to onPhoneCodeSelected. Type 1 shows or hides the progress
 * overlay from a LoadingState, using RegistrationStateMapping. Any other type shows an Event's
 * text in a Snackbar on the root layout.
 */
package app.registration;

import android.view.View;
import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.Snackbar;
import com.zalbeno.nelsetteapp.ui.Authorization.registration.phoneVerification.PhoneCodesItem;

import events.Event;

import state.LoadingState;

public final class RegistrationObserver implements Observer {
    public final int type;
    public final RegistrationFragment fragment;

    public RegistrationObserver(RegistrationFragment registrationFragment, int i) {
        this.type = i;
        this.fragment = registrationFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                PhoneCodesItem item = (PhoneCodesItem) obj;
                // A null item is passed on as is; the fragment decides how to treat it.
                this.fragment.onPhoneCodeSelected(item);
                return;
            }
            case 1: {
                LoadingState loadingState = (LoadingState) obj;
                int i;
                // A null state gives -1 and leaves the overlay unchanged. Ordinal 0 shows the
                // overlay and ordinal 1 hides it. Later ordinals map to 0 and also change nothing.
                if (loadingState == null) {
                    i = -1;
                } else {
                    i = RegistrationStateMapping.$SwitchMap$state$LoadingState[loadingState.ordinal()];
                }
                RegistrationFragment registrationFragment = this.fragment;
                if (i != 1) {
                    if (i == 2) {
                        registrationFragment.binding.progressLayout.setVisibility(View.GONE);
                    }
                } else {
                    registrationFragment.binding.progressLayout.setVisibility(View.VISIBLE);
                }
                return;
            }
            default: {
                Event event = (Event) obj;
                String content = (String) event.getContentIfNotHandled();
                // Empty or already-consumed content still produces a Snackbar, with empty text.
                String message = content == null ? "" : content;
                Snackbar.make(this.fragment.binding.rootLayout, message, Snackbar.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
