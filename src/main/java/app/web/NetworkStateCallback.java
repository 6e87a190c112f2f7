/*
 * Network callback that shows the web fragment's error view when a network is lost and hides it
 * when a network becomes available.
 */
package app.web;

import android.net.ConnectivityManager;
import android.net.Network;

import runtime.NullChecks;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final WebFragment fragment;

    public NetworkStateCallback(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAvailable(Network network) {
        NullChecks.checkParameter("network", network);
        super.onAvailable(network);
        // Each event acts alone: with two networks, losing one shows the error even though the
        // other still works.
        this.fragment.setErrorVisible(false);
    }

    @Override
    public final void onLost(Network network) {
        NullChecks.checkParameter("network", network);
        super.onLost(network);
        this.fragment.setErrorVisible(true);
    }
}
