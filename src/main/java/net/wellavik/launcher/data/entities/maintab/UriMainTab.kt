/*
 * Tab with a home URI and an alternative URI, both open for overriding, plus a position kept apart
 * from index.
 */
package net.wellavik.launcher.data.entities.maintab

import android.net.Uri
import java.util.regex.Pattern

open class UriMainTab constructor(
    index: Int,
    labelResId: Int,
    priority: Int,
    val position: Int,
    tracking: String,
    pattern: Pattern,
    open val homeUri: Uri,
    open val alternativeHomeUri: Uri,
) : MainTabItem(index, labelResId, priority, tracking, pattern)
