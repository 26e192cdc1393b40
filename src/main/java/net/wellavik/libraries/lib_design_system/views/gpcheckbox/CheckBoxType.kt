/*
 * Maps the integer type attribute to a box shape, and returns null for any unknown value.
 */
package net.wellavik.libraries.lib_design_system.views.gpcheckbox

enum class CheckBoxType(val value: Int) {
    SQUARE(0),
    RADIO(1),
    ;

    companion object {
        fun fromValue(value: Int): CheckBoxType? {
            return values().firstOrNull { it.value == value }
        }
    }
}
