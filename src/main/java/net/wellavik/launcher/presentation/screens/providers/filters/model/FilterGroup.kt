/*
 * Holds one group of filters with its name, group and sector ids, count and entries; every field
 * is nullable, and @Keep keeps both classes through code shrinking.
 */
package net.wellavik.launcher.presentation.screens.providers.filters.model

import androidx.annotation.Keep

@Keep
class FilterGroup(
    val name: String?,
    val groupId: String?,
    val sectorId: String?,
    val count: Int?,
    val items: List<Filter>?
) {

    @Keep
    class Filter(
        val name: String?,
        val groupId: String?,
        val sectorId: String?,
        val count: Int?,
        val current: Boolean?
    )
}
