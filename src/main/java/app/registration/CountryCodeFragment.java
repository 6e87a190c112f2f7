/*
 * Works through the registration's LoginViewModel. Once the view exists, it binds the layout and
 * attaches the adapter with a vertical LinearLayoutManager. It then observes the codes, the
 * loading status and the messages through PhoneCodesObserver kinds 0 to 2. Only after that does it
 * ask the view model to load the codes, so the first result already has its observers. The back
 * button goes to ClickHandler kind 8.
 */
package app.registration;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalbeno.nelsetteapp.R;

import kotlin.jvm.internal.Reflection;

import databinding.CountryCodeBinding;

import ui.account.ClickHandler;
import ui.account.NotificationAdapter;
import ui.authorization.verification.LoginViewModel;
import util.ViewModels;

/**
 * The country-code picker of the phone step: "locale_name (code)" rows from the API.
 */
public final class CountryCodeFragment extends Fragment {
    public CountryCodeBinding binding;
    /**
     * The adapter belongs to the fragment and outlives the view, and onDestroyView drops only the
     * binding.
     */
    public final NotificationAdapter selectorAdapter = new NotificationAdapter(1);

    public CountryCodeFragment() {
        super(R.layout.fragment_country_code);
    }

    // The registration's view model, shared with the activity.
    public final LoginViewModel getLoginViewModel() {
        return (LoginViewModel) ViewModels.sharedViewModel(this, Reflection.getOrCreateKotlinClass(LoginViewModel.class));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.binding = CountryCodeBinding.bind(view);
        this.binding.codesList.setLayoutManager(new LinearLayoutManager(requireContext()));
        this.binding.codesList.setAdapter(this.selectorAdapter);
        this.binding.backButton.setOnClickListener(new ClickHandler(8, this));
        LoginViewModel model = getLoginViewModel();
        model.getPhoneCodes().observe(getViewLifecycleOwner(), new PhoneCodesObserver(this, 0));
        model.getLoadingState().statusLiveData().observe(getViewLifecycleOwner(), new PhoneCodesObserver(this, 1));
        model.getLoadingState().eventLiveData().observe(getViewLifecycleOwner(), new PhoneCodesObserver(this, 2));
        model.loadPhoneCodes();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }
}
