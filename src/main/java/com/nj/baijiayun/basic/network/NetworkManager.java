/*
 * Tracks whether the device has internet, as a flag that any thread can read. init, run once,
 * seeds the flag from the active network's INTERNET capability and registers a default-network
 * callback that sets it on each new default network and clears it when one is lost. Until init
 * runs, isConnected returns false.
 */
package com.nj.baijiayun.basic.network;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Keeps whether the device has a network with internet, from the system's default-network
 * callback.
 */
public final class NetworkManager {
    private static final NetworkManager INSTANCE = new NetworkManager();
    /**
     * Volatile because the system callback writes it on its own thread while callers read it
     * elsewhere.
     */
    private volatile boolean connected;
    private boolean started;

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application app) {
        // Later calls return at once, so only one callback is ever registered.
        if (started) return;
        started = true;
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network active = cm.getActiveNetwork();
        NetworkCapabilities caps = active == null ? null : cm.getNetworkCapabilities(active);
        // No active network or no capabilities reads as not connected.
        connected = caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                connected = true;
            }

            @Override
            public void onLost(Network network) {
                connected = false;
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }
}
