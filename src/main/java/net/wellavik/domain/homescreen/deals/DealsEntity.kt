/*
 * Deals card model whose defaults give an empty card: blank strings, no items, no tracking.
 */
package net.wellavik.domain.homescreen.deals

import net.wellavik.domain.common.model.TrackShowEntity

data class DealsEntity(
    val title: String = "",
    val subtitle: String = "",
    val actionUrl: String = "",
    val items: List<DealItemEntity> = arrayListOf(),
    val cardShowTracking: TrackShowEntity? = null
)
