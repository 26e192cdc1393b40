/*
 * A titled url. Both fields default to empty, so it can be built without arguments.
 */
package net.wellavik.planner.features.vendor_search.models

import androidx.annotation.Keep

@Keep
data class Link(
    val title: String = "",
    val url: String = ""
)
