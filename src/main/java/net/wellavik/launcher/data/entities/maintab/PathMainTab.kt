/*
 * URI tab with an extra path; arguments pass positionally, so icon becomes priority and order
 * becomes position.
 */
package net.wellavik.launcher.data.entities.maintab

import android.net.Uri
import java.util.regex.Pattern

class PathMainTab constructor(
    id: Int,
    title: Int,
    icon: Int,
    val path: String,
    order: Int,
    event: String,
    pattern: Pattern,
    homePage: Uri,
    webUrl: Uri
) : UriMainTab(
    id, title, icon, order, event, pattern, homePage, webUrl
)
