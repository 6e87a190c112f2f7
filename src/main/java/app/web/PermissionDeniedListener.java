/*
 * Queries every phone row from the contacts provider once the permission is granted. Each row
 * becomes a MobileContact, the list is serialized with the fragment's JSON mapper, and the result
 * is passed as the argument of a script call in the fragment's WebView.
 */
package app.web;

import android.database.Cursor;
import android.provider.ContactsContract;

import androidx.fragment.app.Fragment;

import com.zalbeno.nelsetteapp.SDKUtils.MobileContact;

import java.util.ArrayList;
import java.util.List;

import json.JsonMapper;

import permissions.PermissionListener;

/**
 * Answers the contacts permission asked for by the page: granted, the phone's contacts go to the
 * page as JSON; refused, the library has shown its message already.
 */
public final class PermissionDeniedListener implements PermissionListener {
    // The page's function that receives the contacts.
    public static final String CONTACTS_CALLBACK = "onPhoneContacts";

    /**
     * The fragment supplies the context, the JSON mapper and the WebView.
     */
    public final WebFragment fragment;

    public PermissionDeniedListener(WebFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final Fragment getFragment() {
        return this.fragment;
    }

    @Override
    public final void onPermissionGranted() {
        ArrayList contacts = new ArrayList();
        // The projection sets the column order, so column 0 is the display name and column 1 the
        // number. With no selection and no sort order, every phone row comes back in the
        // provider's order.
        Cursor cursor = this.fragment.requireContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        // A null cursor leaves the list empty, and the page is still called, with an empty array.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // The display name is split at its first space into first and last name.
                String name = cursor.getString(0) != null ? cursor.getString(0) : "";
                int space = name.indexOf(' ');
                String firstName = space < 0 ? name : name.substring(0, space);
                // For example, "Anna Maria Lee" gives first name "Anna" and last name "Maria Lee";
                // a name with no space gives a null last name.
                String lastName = space < 0 ? null : name.substring(space + 1);
                // Each phone row is one number, so a contact with several numbers gives one entry
                // per number.
                contacts.add(new MobileContact(firstName, lastName, cursor.getString(1)));
            }
            cursor.close();
        }
        // sessionHolder is the lazy value that holds the JSON mapper.
        String json = ((JsonMapper) this.fragment.sessionHolder.getValue()).gson.toJson(contacts);
        // The JSON is placed straight into the call, so the page receives an array literal, for
        // example onPhoneContacts([]).
        this.fragment.binding.webView.evaluateJavascript(CONTACTS_CALLBACK + "(" + json + ")", new StringValueCallback());
    }

    @Override
    public final void onPermissionDenied(List<String> deniedPermissions) {
    }
}
