package net.wellavik.launcher.data.entities.maintab

import android.net.Uri
import java.util.regex.Pattern

/**
 * Adds a TabType and passes the URIs on to UriMainTab unchanged.
 */
class TypedUriMainTab constructor(
    id: Int,
    title: Int,
    icon: Int,
    val tabType: TabType,
    order: Int,
    event: String,
    pattern: Pattern,
    homePage: Uri,
    webUrl: Uri,
) : UriMainTab(
    id, title, icon, order, event, pattern, homePage, webUrl
) {
    enum class TabType {
        VENDORS, HOME
    }
}
