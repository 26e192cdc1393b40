/*
 * Stand-in for Branch's Roots app-to-app linking library (not served): it opens the app that handles
 * the link when one is installed, else the link itself, and tells the listener which happened. Only
 * the members the app calls.
 */
package io.branch.roots

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

class Roots(private val activity: Activity, private val url: String) {

    interface RootsConnectionEventsListener {
        fun onAppLaunched(appName: String?)
        fun onFallbackUrlOpened(url: String?, reason: String?)
        fun onPlayStoreOpened(appName: String?, packageName: String?)
    }

    private var listener: RootsConnectionEventsListener? = null

    fun setRootsConnectionEventsListener(listener: RootsConnectionEventsListener): Roots {
        this.listener = listener
        return this
    }

    fun connect() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val handler = activity.packageManager.queryIntentActivities(intent, 0)
            .firstOrNull { it.activityInfo.packageName != activity.packageName }
        try {
            if (handler != null) {
                activity.startActivity(intent.setPackage(handler.activityInfo.packageName))
                listener?.onAppLaunched(handler.activityInfo.packageName)
            } else {
                activity.startActivity(intent)
                listener?.onFallbackUrlOpened(url, "no_app")
            }
        } catch (e: ActivityNotFoundException) {
            listener?.onFallbackUrlOpened(url, e.message)
        }
    }

    companion object {
        private var appContext: Context? = null

        /** Keeps the application context the connections resolve apps with. */
        @JvmStatic
        fun initialize(context: Context) {
            appContext = context.applicationContext
        }
    }
}
