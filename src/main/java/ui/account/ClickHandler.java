/*
 * One View.OnClickListener shared by several screens: kind picks the action, and target is the
 * object it acts on, cast to the type that kind expects. NotificationAdapter creates kinds 0 and 1
 * for list rows; the other kinds act on end icons, a web fragment and registration fragments. A
 * kind paired with a target of the wrong type fails with ClassCastException only when clicked, so
 * both must be chosen together at construction.
 */
package ui.account;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import navigation.TransitionType;

import app.registration.CountryCodeFragment;
import app.util.FragmentExtensions;
import app.web.WebFragment;

import com.zalbeno.nelsetteapp.R;
import com.zalbeno.nelsetteapp.ui.Authorization.registration.RegistrationForm;

import endicons.ClearTextEndIcon;
import endicons.EndIconHandler;
import endicons.PasswordToggle;

import databinding.NameEntryBinding;

import layouts.RegistrationBinding;

import items.PhoneCodeRow;

import lazy.LazyValue;

import runtime.NullChecks;

import ui.authorization.verification.LoginViewModel;
import ui.authorization.verification.NameEntryFragment;
import ui.authorization.verification.RegistrationFragment;

import binding.FragmentBinding;

/**
 * A multipurpose class that is responsible for handling click events
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 0: opens the link of a notification in a {@link WebFragment}
     * Kind 1: passes the phone code of the item to its callback
     * Kind 2: clears the text field
     * Kind 3: forwards the click to the end icon handler
     * Kind 4: toggles password visibility, keeping the cursor position
     * Kind 5: hides the error and reloads the web page
     * Kind 6: stores a password of at least 8 characters and moves on, else shows an error
     * Kind 7: checks first and last name, stores them and opens {@link NameEntryFragment} with the first name
     * Kind 8: goes back
     * Other kinds: calls the date picker's handler, then throws
     */
    @Override
    public final void onClick(View view) {
        // kind is fixed at construction, so each instance performs the same action on every click.
        switch (this.kind) {
            case 0:
                {
                    Context context = view.getContext();
                    String href = ((NotificationItem) this.target).link;
                    WebFragment fragment = new WebFragment();
                    // An empty link leaves the fragment's own homeUrl in place.
                    if (href.length() != 0) {
                        fragment.homeUrl = href;
                    }
                    FragmentExtensions.replaceFragment(context, fragment, null, true, 4);
                    return;
                }
            case 1:
                {
                    PhoneCodeRow row = (PhoneCodeRow) this.target;
                    // The row's onSelect function receives the whole PhoneCodesItem, not only the
                    // code string.
                    row.onSelect.invoke(row.phoneCode);
                    return;
                }
            case 2:
                {
                    ClearTextEndIcon pin = (ClearTextEndIcon) this.target;
                    EditText input = pin.editText;
                    // Without an attached EditText nothing happens; otherwise refreshState runs
                    // after the clear, even when getText returned null.
                    if (input != null) {
                        Editable text = input.getText();
                        if (text != null) {
                            text.clear();
                        }
                        pin.refreshState();
                    }
                    return;
                }
            // EndIconHandler decides what the click does; this kind only forwards it.
            case 3:
                ((EndIconHandler) this.target).onIconClicked();
                return;
            case 4:
                {
                    PasswordToggle toggle = (PasswordToggle) this.target;
                    TextView passwordText = toggle.passwordField;
                    if (passwordText != null) {
                        // The caret position is read before switching the transformation method
                        // and restored afterwards, so toggling visibility does not move it; -1,
                        // meaning no selection, is not restored.
                        int cursor = passwordText.getSelectionEnd();
                        TextView current = toggle.passwordField;
                        // A password mask means the text is hidden, so the mask is removed; any
                        // other state, including no transformation at all, gets the mask.
                        if (current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
                            toggle.passwordField.setTransformationMethod(null);
                        } else {
                            toggle.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }
                        if (cursor >= 0) {
                            toggle.passwordField.setSelection(cursor);
                        }
                        toggle.refreshState();
                    }
                    return;
                }
            case 5:
                {
                    WebFragment fragment = (WebFragment) this.target;
                    // The error view is hidden before the reload so the page shows again while it
                    // loads.
                    fragment.setErrorVisible(false);
                    FragmentBinding binding = fragment.binding;
                    // checkNotNull throws when binding is null, so the reload only happens while
                    // the fragment holds a binding.
                    NullChecks.checkNotNull(binding);
                    binding.webView.reload();
                    return;
                }
            case 6:
                {
                    NameEntryFragment name = (NameEntryFragment) this.target;
                    NameEntryBinding binding1 = name.binding;
                    NullChecks.checkNotNull(binding1);
                    CharSequence nameText = binding1.passwordInput.getText();
                    // Empty input and input shorter than 8 characters both fall through to the
                    // length error below. Example: "abc1234" has 7 characters and shows the error,
                    // while "abc12345" passes.
                    if (nameText != null && nameText.length() != 0) {
                        NameEntryBinding binding2 = name.binding;
                        NullChecks.checkNotNull(binding2);
                        if (binding2.passwordInput.getText().toString().length() >= 8) {
                            // model is a LazyValue resolving to LoginViewModel. A null form skips
                            // storing the password, but navigation still happens.
                            RegistrationForm form = (RegistrationForm) ((LoginViewModel) ((LazyValue) name.model).getValue()).registrationForm.getValue();
                            if (form != null) {
                                NameEntryBinding bindingForm = name.binding;
                                NullChecks.checkNotNull(bindingForm);
                                form.setPassword(bindingForm.passwordInput.getText().toString());
                            }
                            // Moves to app.registration.RegistrationFragment, not the
                            // RegistrationFragment imported in this file, sliding in from the
                            // right.
                            FragmentExtensions.replaceFragment(name.getActivity(), new app.registration.RegistrationFragment(), TransitionType.SLIDE_FROM_RIGHT, false, 8);
                            return;
                        }
                    }
                    NameEntryBinding binding3 = name.binding;
                    NullChecks.checkNotNull(binding3);
                    String error = name.getString(R.string.error_password_length);
                    binding3.passwordLayout.setError(error);
                    return;
                }
            case 7:
                {
                    RegistrationFragment registration = (RegistrationFragment) this.target;
                    // The binding is read again and null-checked before each access; a null
                    // binding throws before any error is shown.
                    RegistrationBinding binding2 = registration.binding;
                    NullChecks.checkNotNull(binding2);
                    // Checks run in a fixed order and stop at the first failure: first name empty,
                    // last name empty, last name under 2 characters, first name under 2. Example:
                    // first "A" and last "Li" pass the first three checks and fail the last, so
                    // only firstNameLayout shows the error.
                    if (String.valueOf(binding2.firstNameInput.getText()).length() == 0) {
                        RegistrationBinding binding3 = registration.binding;
                        NullChecks.checkNotNull(binding3);
                        binding3.firstNameLayout.setError(registration.getString(R.string.error_empty_field));
                    } else {
                        RegistrationBinding binding3 = registration.binding;
                        NullChecks.checkNotNull(binding3);
                        if (String.valueOf(binding3.lastNameInput.getText()).length() == 0) {
                            RegistrationBinding binding4 = registration.binding;
                            NullChecks.checkNotNull(binding4);
                            binding4.lastNameLayout.setError(registration.getString(R.string.error_empty_field));
                        } else {
                            RegistrationBinding binding4 = registration.binding;
                            NullChecks.checkNotNull(binding4);
                            if (String.valueOf(binding4.lastNameInput.getText()).length() < 2) {
                                RegistrationBinding binding5 = registration.binding;
                                NullChecks.checkNotNull(binding5);
                                binding5.lastNameLayout.setError(registration.getString(R.string.error_name_length));
                            } else {
                                RegistrationBinding binding5 = registration.binding;
                                NullChecks.checkNotNull(binding5);
                                if (String.valueOf(binding5.firstNameInput.getText()).length() < 2) {
                                    RegistrationBinding binding6 = registration.binding;
                                    NullChecks.checkNotNull(binding6);
                                    binding6.firstNameLayout.setError(registration.getString(R.string.error_name_length));
                                } else {
                                    // Each of the two setters fetches the form again, and either
                                    // one is skipped when the form is null.
                                    Object model = registration.model;
                                    RegistrationForm form = (RegistrationForm) ((LoginViewModel) ((LazyValue) model).getValue()).registrationForm.getValue();
                                    if (form != null) {
                                        RegistrationBinding binding6 = registration.binding;
                                        NullChecks.checkNotNull(binding6);
                                        form.setFirstname(String.valueOf(binding6.firstNameInput.getText()));
                                    }
                                    RegistrationForm form1 = (RegistrationForm) ((LoginViewModel) ((LazyValue) model).getValue()).registrationForm.getValue();
                                    if (form1 != null) {
                                        RegistrationBinding binding6 = registration.binding;
                                        NullChecks.checkNotNull(binding6);
                                        form1.setLastname(String.valueOf(binding6.lastNameInput.getText()));
                                    }
                                    FragmentActivity activity = registration.getActivity();
                                    RegistrationBinding binding6 = registration.binding;
                                    NullChecks.checkNotNull(binding6);
                                    // The first name is handed to the new fragment under NAME_KEY
                                    // in its arguments bundle.
                                    String firstName = String.valueOf(binding6.firstNameInput.getText());
                                    Fragment nextFragment = new NameEntryFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("NAME_KEY", firstName);
                                    nextFragment.setArguments(bundle);
                                    FragmentExtensions.replaceFragment(activity, nextFragment, TransitionType.SLIDE_FROM_RIGHT, false, 8);
                                }
                            }
                        }
                    }
                    return;
                }
            case 8:
                {
                    // The click is ignored when the fragment is not attached to an activity.
                    ComponentActivity activity = ((CountryCodeFragment) this.target).getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                    return;
                }
            default:
                ((DateClickHandler) this.target).onDateClick();
                throw null;
        }
    }
}
