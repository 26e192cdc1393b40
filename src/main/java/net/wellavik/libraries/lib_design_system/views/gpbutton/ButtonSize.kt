/*
 * Button sizes keyed by their integer attribute value; fromValue returns null for unknown values.
 */
package net.wellavik.libraries.lib_design_system.views.gpbutton

enum class ButtonSize(val value: Int) {
    REGULAR(0), SMALL(1);

    companion object {
        fun fromValue(value: Int): ButtonSize? {
            return values().find { it.value == value }
        }
    }
}
