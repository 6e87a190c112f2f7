/*
 * Models one phone-code row, pairing the code with the action that a click on it runs.
 */
package items;

import com.zalbeno.nelsetteapp.R;
import com.zalbeno.nelsetteapp.ui.Authorization.registration.phoneVerification.PhoneCodesItem;

import kotlin.jvm.functions.Function1;

/**
 * A phone-code row: the code, and what a click on it does.
 */
public final class PhoneCodeRow extends ListItem {
    public final PhoneCodesItem phoneCode;
    /**
     * Function1 is raw here, so the argument it expects is not checked at compile time.
     */
    public final Function1 onSelect;

    public PhoneCodeRow(PhoneCodesItem phoneCode, Function1 onSelect) {
        // The phone-code row layout.
        super(R.layout.item_phone_code);
        this.phoneCode = phoneCode;
        this.onSelect = onSelect;
    }
}
