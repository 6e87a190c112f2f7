/*
 * One Observer class serves CountryCodeFragment for three kinds of LiveData value, chosen by the
 * type fixed at construction. Type 0 rebuilds the selector list from a PhoneCodes list. Type 1
 * shows or hides the progress overlay from a LoadingState, using CountryCodeStateMapping. Any
 * other type shows an Event's text in a Snackbar. Every branch writes straight into the fragment's
 * selectorAdapter or binding, so those must be set before values arrive.
 */
package app.registration;

import android.view.View;
import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.Snackbar;
import com.zalbeno.nelsetteapp.ui.Authorization.registration.phoneVerification.PhoneCodes;
import com.zalbeno.nelsetteapp.ui.Authorization.registration.phoneVerification.PhoneCodesItem;

import events.Event;

import items.PhoneCodeRow;

import java.util.ArrayList;

import state.LoadingState;

import ui.account.NotificationAdapter;
import ui.selector.ItemClickHandler;

public final class PhoneCodesObserver implements Observer {
    public final int type;
    public final CountryCodeFragment fragment;

    public PhoneCodesObserver(CountryCodeFragment countryCodeFragment, int i) {
        this.type = i;
        this.fragment = countryCodeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                // PhoneCodes is assigned to an ArrayList, so it must be an ArrayList subtype; a
                // null value fails at list.size().
                ArrayList list = (PhoneCodes) obj;
                CountryCodeFragment countryCodeFragment = this.fragment;
                NotificationAdapter selectorAdapter = countryCodeFragment.selectorAdapter;
                ArrayList items = new ArrayList<>(list.size());
                for (PhoneCodesItem item : (ArrayList<PhoneCodesItem>) list) {
                    // Each row wraps one PhoneCodesItem together with its own ItemClickHandler
                    // holding the fragment, and rows keep the order of the source list.
                    items.add(new PhoneCodeRow(item, new ItemClickHandler(9, countryCodeFragment)));
                }
                // The adapter's list is replaced as a whole and then a full refresh is requested;
                // without the notify call the adapter keeps drawing the old rows.
                selectorAdapter.notifications = items;
                selectorAdapter.notifyDataSetChanged();
                return;
            }
            case 1: {
                LoadingState loadingState = (LoadingState) obj;
                int i;
                // A null state gives -1, which matches neither branch and leaves the overlay as it
                // is. Ordinal 0 maps to 1 and shows the overlay, and ordinal 1 maps to 2 and hides
                // it. Any later ordinal maps to 0 and changes nothing.
                if (loadingState == null) {
                    i = -1;
                } else {
                    i = CountryCodeStateMapping.$SwitchMap$state$LoadingState[loadingState.ordinal()];
                }
                CountryCodeFragment countryCodeFragment = this.fragment;
                if (i != 1) {
                    if (i == 2) {
                        countryCodeFragment.binding.progressLayout.setVisibility(View.GONE);
                    }
                } else {
                    countryCodeFragment.binding.progressLayout.setVisibility(View.VISIBLE);
                }
                return;
            }
            default: {
                Event event = (Event) obj;
                String content = (String) event.getContentIfNotHandled();
                // A null content becomes an empty string, so a Snackbar is still shown, just with
                // no text.
                String message = content == null ? "" : content;
                Snackbar.make(this.fragment.binding.rootLayout, message, Snackbar.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
