/*
 * Reports whether the device has a usable network. It requires the active network to be both
 * connected and available, and it treats a null manager or no active network as offline.
 */
package net.wellavik.planner.android.managers.network

import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import net.wellavik.libraries.base.interfaces.Validatable

class NetworkConnectivityChecker(
    private var connectivityManager: ConnectivityManager?,
    telephonyManager: TelephonyManager?
) : Validatable {

    override fun isValid(): Boolean = connectivityManager?.activeNetworkInfo?.let {
        it.isConnected and it.isAvailable
    } ?: false
}
