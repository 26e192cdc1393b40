/*
 * Maps deal network models to entities, turning nulls into defaults: 0 ids, empty strings, an
 * empty list.
 */
package net.wellavik.domain.homescreen.deals

import net.wellavik.data.network.models.homescreen.DealsData
import net.wellavik.data.network.models.homescreen.DealsDataItem
import net.wellavik.domain.common.model.toShowEntity

fun DealsDataItem.toEntity(): DealItemEntity {
  return DealItemEntity(
      this.id ?: 0,
      this.title.orEmpty(),
      this.description.orEmpty(),
      this.image.orEmpty()
  )
}

fun DealsData.toEntity(): DealsEntity {
  val title = this.response?.title.orEmpty()
  val subtitle = this.response?.description.orEmpty()
  val cta = this.response?.link?.url.orEmpty()
  // A null response or item list yields an empty list rather than null.
  val items = this.response?.items?.map { it.toEntity() } ?: arrayListOf()
  val cardShowTracking = response?.trackingParams?.show?.toShowEntity()

  return DealsEntity(title, subtitle, cta, items, cardShowTracking)
}
