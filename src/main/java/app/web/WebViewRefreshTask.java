package app.web;

import android.webkit.WebView;
import android.widget.LinearLayout;

import binding.FragmentBinding;
import runtime.NullChecks;

public final class WebViewRefreshTask implements Runnable {

    public final boolean visible;
    public final WebFragment fragment;

    public WebViewRefreshTask(boolean visible, WebFragment fragment) {
        this.visible = visible;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (!this.visible) {
            FragmentBinding binding = this.fragment.binding;
            NullChecks.checkNotNull(binding);
            ((WebView) binding.webView).reload();
        }

        FragmentBinding layoutBinding = this.fragment.binding;
        NullChecks.checkNotNull(layoutBinding);
        ((LinearLayout) layoutBinding.errorLayout).setVisibility(this.visible ? 0 : 8);
        FragmentBinding webBinding = this.fragment.binding;
        NullChecks.checkNotNull(webBinding);
        ((WebView) webBinding.webView).setVisibility(!this.visible ? 0 : 8);
    }
}
