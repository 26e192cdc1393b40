/*
 * Decides whether a banner shows: state 1 gives Visible with the alert style for the code, and any
 * other state gives Hidden.
 */
package net.wellavik.libraries.lib_design_system.views.gpbanner.model

sealed class BannerState {
    object Hidden : BannerState()

    class Visible(
        val alertType: AlertType
    ) : BannerState()

    companion object {
        fun of(state: Int, alertCode: Int): BannerState {
            return when (state) {
                // An unknown alert code falls back to Neutral instead of hiding the banner.
                1 -> Visible(AlertType.fromCode(alertCode) ?: AlertType.Neutral())
                else -> Hidden
            }
        }
    }
}
