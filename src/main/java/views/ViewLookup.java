/*
 * Finds a view by id under rootView, rootView itself included; null if absent.
 */
package views;

import android.view.View;

public final class ViewLookup {
    public static View findChildViewById(View rootView, int id) {
        return rootView.findViewById(id);
    }
}
