/*
 * Keeps the shared connection-type label current. attach fetches the system managers and registers
 * a default-network callback once; each capability change or lost network then re-runs refresh,
 * which classifies the active network and writes its label into NetworkState. Cellular networks
 * are graded by the telephony data network type into a generation, and the generation sets the
 * label the backend receives.
 */
package net.wellavik.framework.network

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager

/**
 * Follows the active network and keeps [NetworkState.connectionType] up to date.
 */
object NetworkMonitor {

    /**
     * Both managers stay null until attach runs, so a refresh before then finds no manager and
     * writes "none".
     */
    private var connectivityManager: ConnectivityManager? = null
    private var telephonyManager: TelephonyManager? = null

    /**
     * The system calls this from its own thread, so refresh may run alongside attach.
     */
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) = refresh()
        override fun onLost(network: Network) = refresh()
    }

    /**
     * Starts following the default network of the device; a second call only refreshes.
     */
    fun attach(context: Context) {
        // Only the first call with a real service stores the managers, so the callback is
        // registered at most once.
        if (connectivityManager == null) {
            connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            // A failed registration is swallowed; the type is still read once below, but later
            // network changes no longer update it.
            runCatching { connectivityManager?.registerDefaultNetworkCallback(callback) }
        }
        refresh()
    }

    fun getConnectionType(): String = NetworkState.connectionType

    fun refresh() {
        // NetworkState's field is volatile, so headers built on other threads see the latest
        // label.
        NetworkState.connectionType = currentType().label
    }

    private fun currentType(): NetworkType {
        // No service, no active network, or no capabilities for it all give "none".
        val manager = connectivityManager ?: return NetworkType.None
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return NetworkType.None
        // Order matters: a network that reports both Wi-Fi and cellular transports counts as
        // Wi-Fi.
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.Wifi
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.Ethernet
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.Cellular(generation())
            else -> NetworkType.None
        }
    }

    // Reading the data network type needs READ_PHONE_STATE; without it the generation is unknown.
    @SuppressLint("MissingPermission")
    private fun generation(): NetworkType.Generation = when (runCatching { telephonyManager?.dataNetworkType }.getOrNull()) {
        // For example, LTE maps to G4 and is labelled "4g"; an unlisted type or a failed read
        // gives UNKNOWN, labelled "cellular".
        TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
        TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_GSM -> NetworkType.Generation.G2
        TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A,
        TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
        TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP,
        TelephonyManager.NETWORK_TYPE_TD_SCDMA -> NetworkType.Generation.G3
        TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> NetworkType.Generation.G4
        TelephonyManager.NETWORK_TYPE_NR -> NetworkType.Generation.G5
        else -> NetworkType.Generation.UNKNOWN
    }
}
