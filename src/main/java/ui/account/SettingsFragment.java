/*
 * Shows the notification list: the view model is resolved lazily on first use, its notification
 * LiveData fills the adapter, and one-time messages from its loading state appear as snackbars.
 * Both observers are tied to the view lifecycle, so they stop when the view is destroyed and are
 * attached afresh on each onViewCreated.
 */
package ui.account;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.zalbeno.nelsetteapp.R;

import events.Event;

import kotlin.LazyThreadSafetyMode;

import lazy.LazyValue;

import util.LazyFactory;

/**
 * The notifications screen: one row a notification; a row opens its link in the web screen.
 */
public final class SettingsFragment extends Fragment {
    /**
     * Both lazies initialise on first getValue without locking, as LazyThreadSafetyMode.NONE
     * gives.
     */
    public final LazyValue preferenceStore = LazyFactory.create(LazyThreadSafetyMode.NONE, new LazyDependency(this, 0));
    public final LazyValue viewModel = LazyFactory.create(LazyThreadSafetyMode.NONE, new LazyDependency(this, 1));
    public final NotificationAdapter adapter = new NotificationAdapter(0);

    public SettingsFragment() {
        super(R.layout.fragment_notifications);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.notifications_list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(this.adapter);
        SettingsViewModel model = (SettingsViewModel) this.viewModel.getValue();
        model.getNotifications().observe(getViewLifecycleOwner(), items -> {
            // The whole list is replaced, so every row is rebound on each update.
            this.adapter.notifications = items;
            this.adapter.notifyDataSetChanged();
        });
        model.getLoadingState().eventLiveData().observe(getViewLifecycleOwner(), event -> {
            String message = (String) ((Event) event).getContentIfNotHandled();
            // A null content means nothing to show, and no snackbar is made.
            if (message != null) {
                Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
            }
        });
        model.loadNotifications();
    }
}
