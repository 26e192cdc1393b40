/*
 * Lists three style variants; since the entries carry no values, they differ only by name and
 * ordinal.
 */
package net.wellavik.libraries.lib_design_system.classes

enum class StyleVariant {
    ACCENT,
    PRIMARY,
    SECONDARY,
}
