package net.wellavik.launcher.data.entities.maintab

import android.net.Uri
import java.util.regex.Pattern

/**
 * Adds a TabType and passes the overridden URIs on to UriMainTab unchanged.
 */
class TypedUriMainTab constructor(
    index: Int,
    labelResId: Int,
    priority: Int,
    val type: TabType,
    position: Int,
    tracking: String,
    pattern: Pattern,
    override val homeUri: Uri,
    override val alternativeHomeUri: Uri,
) : UriMainTab(
    index, labelResId, priority, position, tracking, pattern, homeUri, alternativeHomeUri
) {
    enum class TabType {
        VENDORS, HOME
    }
}
