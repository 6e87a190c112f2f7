/*
 * Holds the views of the country-code screen, found by id under a root ConstraintLayout. getRoot
 * returns that root for the fragment to show.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbeno.nelsetteapp.R;

import viewbinding.LayoutBinding;

/**
 * Binding of fragment_country_code: the list of phone codes with its back button.
 */
public final class CountryCodeBinding implements LayoutBinding {
    public final ConstraintLayout rootLayout;
    public final Button backButton;
    public final RecyclerView codesList;
    public final ConstraintLayout progressLayout;

    public CountryCodeBinding(ConstraintLayout rootLayout, Button backButton, RecyclerView codesList, ConstraintLayout progressLayout) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.codesList = codesList;
        this.progressLayout = progressLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * Nothing is inflated here, because view is an already inflated layout. A root that is not a
     * ConstraintLayout throws ClassCastException, and a child missing from the layout leaves its
     * field null, since findViewById returns null.
     */
    public static CountryCodeBinding bind(View view) {
        return new CountryCodeBinding((ConstraintLayout) view, view.findViewById(R.id.back_button), view.findViewById(R.id.codes_list),
                view.findViewById(R.id.progress_layout));
    }
}
