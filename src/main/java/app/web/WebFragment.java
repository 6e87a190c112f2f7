/*
 * Hosts the site in a WebView. Its settings, JavaScript bridge and chrome client are set up when
 * the view is created, before the first page loads at homeUrl. A default-network callback is
 * registered at the same time and removed in onDestroyView, before the binding is cleared.
 * Pull-to-refresh reloads the page, and the retry button goes to ClickHandler kind 5. Back presses
 * step through the page's history first. A camera result answers the pending fileCallback.
 */
package app.web;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import navigation.BackPressHandler;

import binding.FragmentBinding;

import kotlin.LazyThreadSafetyMode;

import lazy.LazyValue;

import platform.EasyImageStorage;

import ui.account.ClickHandler;

import util.LazyFactory;

/**
 * The app's main screen: the site in a WebView that talks to the app through WebAppBridge.
 */
public final class WebFragment extends Fragment implements BackPressHandler, SwipeRefreshLayout.OnRefreshListener {
    public static final String HOME_URL = "https://site.example/";
    // The name the page reaches the bridge under.
    public static final String BRIDGE_NAME = "Android";

    /**
     * The value is set before the view exists, for example by AuthObserver with a login response's
     * URL. It is read only once, when the view is created.
     */
    public String homeUrl = HOME_URL;
    public FragmentBinding binding;
    public ValueCallback fileCallback;
    public final int permissionRequestCode = 101;
    /**
     * The five dependencies come from DependencyProvider kinds 0 to 4 on the first getValue,
     * without locking.
     */
    public final LazyValue imagePicker = LazyFactory.create(LazyThreadSafetyMode.NONE, new DependencyProvider(this, 0));
    public final LazyValue authTokenProvider = LazyFactory.create(LazyThreadSafetyMode.NONE, new DependencyProvider(this, 1));
    public final LazyValue helper = LazyFactory.create(LazyThreadSafetyMode.NONE, new DependencyProvider(this, 2));
    public final LazyValue repository = LazyFactory.create(LazyThreadSafetyMode.NONE, new DependencyProvider(this, 3));
    public final LazyValue sessionHolder = LazyFactory.create(LazyThreadSafetyMode.NONE, new DependencyProvider(this, 4));
    public NetworkStateCallback networkCallback;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebView webView = this.binding.webView;
        // The bridge only works with JavaScript enabled, and DOM storage lets the page use web
        // storage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new WebAppBridge(this), BRIDGE_NAME);
        webView.setWebChromeClient(new BridgeChromeClient(this));
        // Links open in the WebView itself.
        webView.setWebViewClient(new WebViewClient());
        this.binding.swipeRefresh.setOnRefreshListener(this);
        this.binding.retryButton.setOnClickListener(new ClickHandler(5, this));
        this.networkCallback = new NetworkStateCallback(this);
        ((ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE)).registerDefaultNetworkCallback(this.networkCallback);
        webView.loadUrl(this.homeUrl);
    }

    @Override
    public final void onDestroyView() {
        ((ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(this.networkCallback);
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onRefresh() {
        this.binding.webView.reload();
        // The spinner stops at once, not when the page finishes loading.
        this.binding.swipeRefresh.setRefreshing(false);
    }

    /**
     * Shows the error layout instead of the page, or the page again (reloaded). Network callbacks
     * come on another thread, so the change runs on the UI thread.
     */
    public final void setErrorVisible(boolean visible) {
        // Without an activity the change is dropped.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new WebViewRefreshTask(visible, this));
        }
    }

    /**
     * Goes back in the page's history when it can.
     */
    @Override
    public final boolean handleBackPressed() {
        // A false result leaves the back press to the caller. A null binding means there is no
        // page to step back in.
        if (this.binding != null && this.binding.webView.canGoBack()) {
            this.binding.webView.goBack();
            return true;
        }
        return false;
    }

    // The camera's picture goes to the page's file input; a cancelled shot answers it with null.
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and results that arrive with no pending file request, are left
        // alone.
        if (requestCode != EasyImageStorage.CAMERA_REQUEST_CODE || this.fileCallback == null) {
            return;
        }
        Uri picture = ((EasyImageStorage) this.imagePicker.getValue()).handleCameraResult(resultCode);
        this.fileCallback.onReceiveValue(picture != null ? new Uri[]{picture} : null);
        // A file request is answered once, and clearing the callback keeps a later result from
        // answering it again.
        this.fileCallback = null;
    }
}
