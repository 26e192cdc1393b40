package net.wellavik.launcher.commons.utils

import android.content.Context
import net.wellavik.launcher.commons.data.utils.PrefsHelper

/**
 * Remembers the notification banners the person closed or followed, by banner type, so a banner of
 * that type is not shown again.
 */
object NotificationBannerPrefs {
    /**
     * Each banner type is stored under its own key, so closing one type leaves every other type
     * showable.
     */
    private fun key(type: String) = "NOTIFICATION_BANNER_DONE_$type"

    /**
     * A type with nothing stored can be shown.
     */
    fun canShow(context: Context, type: String): Boolean = !PrefsHelper.getBoolean2(context, key(type))

    fun onClicked(context: Context, type: String) = PrefsHelper.putBoolean(context, key(type), true)

    fun onDismissed(context: Context, type: String) = PrefsHelper.putBoolean(context, key(type), true)
}
