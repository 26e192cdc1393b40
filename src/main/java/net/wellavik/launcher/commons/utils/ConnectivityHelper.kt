/*
 * Gives a one-off connection check from the system's current network info, without reading
 * NetworkMonitor's tracked state.
 */
package net.wellavik.launcher.commons.utils

import android.content.Context
import android.net.ConnectivityManager

object ConnectivityHelper {
    /** True when the device has a network connection. */
    @JvmStatic
    fun isConnected(context: Context): Boolean {
        // A missing service or no active network gives false.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        @Suppress("DEPRECATION")
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
