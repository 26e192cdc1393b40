/*
 * Builds the tracking screen name for the list form bottom sheet from a hidden flag.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail

import net.wellavik.libs.lib_tracking.utils.TrackingDebugFormatter

internal object ListFormScreenName : (Boolean) -> String {
    override fun invoke(isHidden: Boolean): String = screenName(isHidden)

    /**
     * The flag is inverted first, so isHidden true passes false to format; a new formatter is made
     * on every call.
     */
    fun screenName(isHidden: Boolean): String =
        TrackingDebugFormatter().format(
            !isHidden,
            "ListFormBottomSheetDialog",
            null
        )
}
