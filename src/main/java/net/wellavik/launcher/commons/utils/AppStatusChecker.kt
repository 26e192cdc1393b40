package net.wellavik.launcher.commons.utils

import android.content.Context

/**
 * What the home screen shows about the apps beside this one: whether the guests' companion app is
 * installed, checked again when the person comes back from another app.
 */
class AppStatusChecker(private val context: Context) {
    /**
     * A new helper is built on each call, so every check reads the current install state.
     */
    fun check(): Boolean = DeviceAppHelper(context).isAnyWeddingAppInstalled()
}
