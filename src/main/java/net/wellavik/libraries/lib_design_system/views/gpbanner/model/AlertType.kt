/*
 * Maps a numeric alert code to one of three banner alert styles, each bundling a background color,
 * a text color and an icon resource id taken from the design system's resource holders.
 */
package net.wellavik.libraries.lib_design_system.views.gpbanner.model

import net.wellavik.libraries.lib_design_system.ColorResources
import net.wellavik.libraries.lib_design_system.DesignColorIds
import net.wellavik.libraries.lib_design_system.DrawableResources

sealed class AlertType {

    abstract val backgroundColor: Int

    abstract val textColor: Int

    abstract val iconRes: Int

    class Neutral : AlertType() {
        override val backgroundColor: Int = DesignColorIds.neutralBackground
        override val textColor: Int = ColorResources.neutralText
        override val iconRes: Int = DrawableResources.neutralAlertIcon
    }

    class Success : AlertType() {
        override val backgroundColor: Int = DesignColorIds.successBackground
        override val textColor: Int = ColorResources.successText
        override val iconRes: Int = DrawableResources.successAlertIcon
    }

    class Error : AlertType() {
        override val backgroundColor: Int = DesignColorIds.errorBackground
        override val textColor: Int = ColorResources.errorText
        override val iconRes: Int = DrawableResources.errorAlertIcon
    }

    companion object {
        /**
         * Codes 0, 1 and 2 give Neutral, Success and Error. Any other code, such as 3 or -1,
         * returns null so the caller chooses the fallback. Each call builds a new instance.
         */
        fun fromCode(alertCode: Int): AlertType? {
            return when (alertCode) {
                0 -> Neutral()
                1 -> Success()
                2 -> Error()
                else -> null
            }
        }
    }
}
