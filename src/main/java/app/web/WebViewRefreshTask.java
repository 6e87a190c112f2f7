/*
 * Runnable that switches the web fragment between its error layout and its WebView, reloading the
 * page whenever the error is hidden.
 */
package app.web;

import android.view.View;

import binding.FragmentBinding;
import runtime.NullChecks;

public final class WebViewRefreshTask implements Runnable {

    /**
     * visible refers to the error layout: true shows it and hides the WebView, and false does the
     * reverse.
     */
    public final boolean visible;
    public final WebFragment fragment;

    public WebViewRefreshTask(boolean visible, WebFragment fragment) {
        this.visible = visible;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The reload comes before the views are swapped, so the page is fetched again each time
        // the error is hidden.
        if (!this.visible) {
            FragmentBinding binding = this.fragment.binding;
            NullChecks.checkNotNull(binding);
            binding.webView.reload();
        }

        FragmentBinding layoutBinding = this.fragment.binding;
        NullChecks.checkNotNull(layoutBinding);
        // The two views always get opposite visibility, so exactly one of them is shown.
        layoutBinding.errorLayout.setVisibility(this.visible ? View.VISIBLE : View.GONE);
        FragmentBinding webBinding = this.fragment.binding;
        NullChecks.checkNotNull(webBinding);
        webBinding.webView.setVisibility(!this.visible ? View.VISIBLE : View.GONE);
    }
}
