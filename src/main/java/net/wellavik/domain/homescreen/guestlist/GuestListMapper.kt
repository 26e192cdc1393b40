/*
 * Maps a guest list response to GuestListEntity with empty-string and zero defaults, and finds
 * items by GuestListType.
 */
package net.wellavik.domain.homescreen.guestlist

import net.wellavik.data.network.models.homescreen.GuestListItem
import net.wellavik.data.network.models.homescreen.GuestListResponse
import net.wellavik.domain.common.model.toShowEntity
import net.wellavik.domain.common.model.toTrackingParamsEntity

/**
 * link is read without a safe call, so the response must carry a link object; its title and url
 * still default to empty.
 */
val GuestListResponse.toEntity: GuestListEntity
    get() = GuestListEntity(
        title = title ?: "",
        description = description ?: "",
        items = items?.map { toGuestListItemEntity(it) } ?: arrayListOf(),
        originalImageUrl = background?.original ?: "",
        retinaImageUrl = background?.retina ?: "",
        linkTitle = link.title ?: "",
        linkUrl = link.url ?: "",
        linkClickTracking = link.trackingParams?.toTrackingParamsEntity(),
        cardShowTracking = trackingParams?.show?.toShowEntity()
    )

/**
 * A missing num gives a counter of 0.
 */
fun toGuestListItemEntity(item: GuestListItem) = GuestListItemEntity(
    title = item.title ?: "",
    counter = item.num ?: 0,
    type = item.type ?: ""
)

/**
 * Returns the first item whose type equals the enum value, e.g. PENDING matches "pending"; null
 * when none matches, and later duplicates are ignored.
 */
fun GuestListEntity.itemByType(type: GuestListType) = items.firstOrNull {
    it.type == type.value
}
