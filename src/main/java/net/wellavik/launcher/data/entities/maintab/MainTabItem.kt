/*
 * Base tab record; tracking stays null and pattern a fixed literal regex unless a subclass
 * supplies them.
 */
package net.wellavik.launcher.data.entities.maintab

import java.util.regex.Pattern

open class MainTabItem constructor(
    val index: Int,
    val labelResId: Int,
    val priority: Int,
    val tracking: String? = null,
    val pattern: Pattern = Pattern.compile("not_valid_pattern")
)
