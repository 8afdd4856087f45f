/*
 * Reacts to a network becoming available by posting work for the given AdsManager onto its
 * main-thread handler, so that work runs on the UI thread rather than the connectivity callback
 * thread.
 */
package com.velvotra.core;

import android.net.ConnectivityManager;
import android.net.Network;

import androidx.annotation.NonNull;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public static final int DEFAULT_FLAG = 0;
    public final AdsManager adsManager;

    public NetworkStateCallback(AdsManager adsManager) {
        this.adsManager = adsManager;
    }

    @Override
    public final void onAvailable(@NonNull Network network) {
        AdsManager.LOG.debug("==> onNetworkAvailable");
        adsManager.mainHandler.post(new androidx.core.widget.b(this, 1));
    }
}
