/*
 * A click callback over list rows that stores the clicked phone code in the shared login view
 * model and closes the picker with a back press.
 */
package ui.selector;

import app.registration.CountryCodeFragment;

import com.zalbeno.nelsetteapp.ui.Authorization.registration.phoneVerification.PhoneCodesItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * What a click on a list row does. Kind 9: the phone code becomes the registration's selected
 * code, and the picker closes.
 */
public final class ItemClickHandler implements Function1 {
    public final int kind;
    public final CountryCodeFragment fragment;

    public ItemClickHandler(int kind, CountryCodeFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object item) {
        // The item must be a PhoneCodesItem, or this cast throws.
        this.fragment.getLoginViewModel().selectedPhoneCode.setValue((PhoneCodesItem) item);
        this.fragment.requireActivity().onBackPressed();
        // Unit is the value Function1 returns to Kotlin callers.
        return Unit.INSTANCE;
    }
}
