/*
 * getNetworkType maps the active network's capabilities to a NetworkType, or to null when no
 * network has the internet capability. The first listener to register takes a snapshot of that
 * type and registers one receiver with the app. Each broadcast recomputes the type and notifies
 * listeners only when it differs from the snapshot, which it then replaces. Removing the last
 * listener unregisters the receiver.
 */
package com.alnora.v5live.v5utils.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.alnora.v5live.v5utils.Utils

/** Network state from ConnectivityManager; listeners hear of changes through the connectivity broadcast. */
object NetworkUtils {

    enum class NetworkType { NETWORK_ETHERNET, NETWORK_WIFI, NETWORK_MOBILE, NETWORK_UNKNOWN }

    interface OnNetworkStatusChangedListener {
        fun onDisconnected()
        fun onConnected(networkType: NetworkType?)
    }

    private val listeners = mutableSetOf<OnNetworkStatusChangedListener>()
    private var lastType: NetworkType? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val type = getNetworkType()
            // Broadcasts that leave the type unchanged are dropped. Wi-Fi to Wi-Fi is silent,
            // Wi-Fi to mobile calls onConnected(NETWORK_MOBILE), and losing the network calls
            // onDisconnected.
            if (type == lastType) return
            lastType = type
            // Iterates over a copy, so a listener may unregister itself during the callback.
            listeners.toList().forEach { if (type == null) it.onDisconnected() else it.onConnected(type) }
        }
    }

    private fun capabilities(): NetworkCapabilities? {
        val cm = Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.getNetworkCapabilities(cm.activeNetwork ?: return null)
    }

    fun isConnected(): Boolean = capabilities()?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    /** Null when not connected. */
    fun getNetworkType(): NetworkType? {
        if (!isConnected()) return null
        val caps = capabilities() ?: return null
        return when {
            // Transports are checked in this order, so a network with both Wi-Fi and cellular
            // transports counts as NETWORK_WIFI.
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.NETWORK_ETHERNET
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.NETWORK_WIFI
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.NETWORK_MOBILE
            else -> NetworkType.NETWORK_UNKNOWN
        }
    }

    @Suppress("DEPRECATION")
    fun registerNetworkStatusChangedListener(listener: OnNetworkStatusChangedListener) {
        // Only the first listener registers the receiver. Because listeners is a set, adding the
        // same listener twice keeps one entry.
        if (listeners.isEmpty()) {
            lastType = getNetworkType()
            Utils.getApp().registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
        listeners.add(listener)
    }

    fun unregisterNetworkStatusChangedListener(listener: OnNetworkStatusChangedListener) {
        if (listeners.remove(listener) && listeners.isEmpty()) Utils.getApp().unregisterReceiver(receiver)
    }
}
