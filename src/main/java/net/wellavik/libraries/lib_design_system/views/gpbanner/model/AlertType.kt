package net.wellavik.libraries.lib_design_system.views.gpbanner.model

import net.wellavik.libraries.lib_design_system.ColorResources
import net.wellavik.libraries.lib_design_system.DesignColorIds

sealed class AlertType {

    abstract val backgroundColor: Int

    abstract val textColor: Int

    /**
     * Each call builds a new instance, so two alerts of the same kind are never the same object.
     */
    class Neutral : AlertType() {
        override val backgroundColor: Int = DesignColorIds.neutralBackground
        override val textColor: Int = ColorResources.neutralText
    }

    class Success : AlertType() {
        override val backgroundColor: Int = DesignColorIds.successBackground
        override val textColor: Int = ColorResources.successText
    }

    class Error : AlertType() {
        override val backgroundColor: Int = DesignColorIds.errorBackground
        override val textColor: Int = ColorResources.errorText
    }

    companion object {
        /**
         * Maps the integer alert code to a type; 0, 1 and 2 are the only known codes, and any
         * other value returns null so the caller picks the fallback.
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
