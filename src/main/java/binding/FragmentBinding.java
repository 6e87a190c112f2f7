/*
 * Builds the web screen's binding either by inflating fragment_web or from a view that is already
 * inflated, looking each child up by id in bind. The root must be a FrameLayout, because bind
 * casts it. findViewById gives null for an id that is not in the layout. WebFragment creates the
 * binding in onCreateView and clears it in onDestroyView.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalbeno.nelsetteapp.R;

import viewbinding.LayoutBinding;

/**
 * Binding of fragment_web: the web page under pull-to-refresh, and the error layout with its
 * retry button.
 */
public final class FragmentBinding implements LayoutBinding {
    public final FrameLayout rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final WebView webView;
    public final LinearLayout errorLayout;
    public final Button retryButton;

    public FragmentBinding(FrameLayout rootView, SwipeRefreshLayout swipeRefresh, WebView webView, LinearLayout errorLayout, Button retryButton) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.webView = webView;
        this.errorLayout = errorLayout;
        this.retryButton = retryButton;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static FragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the parent only supplies layout parameters, and the fragment
        // manager adds the view itself.
        return bind(inflater.inflate(R.layout.fragment_web, parent, attachToParent));
    }

    public static FragmentBinding bind(View view) {
        return new FragmentBinding((FrameLayout) view, view.findViewById(R.id.swipe_refresh), view.findViewById(R.id.web_view),
                view.findViewById(R.id.error_layout), view.findViewById(R.id.retry_button));
    }
}
