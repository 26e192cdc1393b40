/*
 * Lists the tool kinds, each with the exact string it matches in network data.
 */
package net.wellavik.domain.homescreen.toolsstats

enum class ToolsStatsType(val value: String) {

    BUDGET("budget"),
    CHECKLIST("task"),
    GUEST_LIST("guests"),
    VENDOR("vendors"),
    OTHER("");

    companion object {
        // Unknown values fall back to OTHER
        fun fromValue(value: String): ToolsStatsType {
            // Scans in declaration order and matches exactly, with case counting, so "Budget"
            // returns OTHER.
            for(type in ToolsStatsType.values()) {
                if (type.value == value) return type
            }
            return OTHER
        }
    }
}
