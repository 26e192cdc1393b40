/*
 * Functional contract that answers whether the banner shows, given a delay in days.
 */
package net.wellavik.libs.lib_preferences.usecases.taskpostponementbanner.gettaskpostponementbannervisibility

fun interface GetTaskPostponementBannerVisibility {
    fun isVisible(delay: Int): Boolean
}
