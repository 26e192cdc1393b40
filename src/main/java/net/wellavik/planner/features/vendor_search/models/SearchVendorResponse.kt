/*
 * Search result items plus a link. Both default to empty values.
 */
package net.wellavik.planner.features.vendor_search.models

import androidx.annotation.Keep

@Keep
data class SearchVendorResponse(
    val items: List<SearchVendorItem> = emptyList(),
    val link: Link = Link()
)
