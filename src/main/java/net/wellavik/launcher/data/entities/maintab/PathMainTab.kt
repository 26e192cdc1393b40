package net.wellavik.launcher.data.entities.maintab

import android.net.Uri
import java.util.regex.Pattern

/**
 * Adds a path string and otherwise carries the same fields as UriMainTab.
 */
class PathMainTab constructor(
    index: Int,
    labelResId: Int,
    priority: Int,
    val path: String,
    position: Int,
    tracking: String,
    pattern: Pattern,
    override val homeUri: Uri,
    override val alternativeHomeUri: Uri
) : UriMainTab(
    index, labelResId, priority, position, tracking, pattern, homeUri, alternativeHomeUri
)
