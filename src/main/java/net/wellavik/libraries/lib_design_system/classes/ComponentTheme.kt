package net.wellavik.libraries.lib_design_system.classes

/**
 * Colour scheme of a component; each value is the integer the XML colorScheme attribute supplies.
 */
enum class ComponentTheme(val value: Int) {
    /**
     * These numbers must match the colorScheme values in XML. Renaming or reordering the constants
     * does not change them.
     */
    PRIMARY(0),
    SECONDARY(1),
    TERTIARY(2),
    ;

    companion object {
        /**
         * Returns null for an unknown integer, so callers choose the default.
         */
        fun fromValue(value: Int): ComponentTheme? = values().firstOrNull { it.value == value }
    }
}
