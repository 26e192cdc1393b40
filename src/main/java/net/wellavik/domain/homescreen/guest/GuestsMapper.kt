/*
 * Converts guest network data into GuestsAppEntity, turning each missing string into an empty
 * string and a missing item list into an empty list, while tracking stays null when absent.
 */
package net.wellavik.domain.homescreen.guest

import net.wellavik.data.network.models.homescreen.GuestsData
import net.wellavik.data.network.models.homescreen.GuestsItemData
import net.wellavik.domain.common.model.toShowEntity
import net.wellavik.domain.common.model.toTrackingParamsEntity

/**
 * Every field reads through the nullable response, so a null response yields blank text, no items
 * and null tracking.
 */
val GuestsData.toEntity: GuestsAppEntity
    get() {
        val title = response?.title ?: ""
        val subtitle = response?.description ?: ""
        val originalImageUrl = response?.background?.original ?: ""
        val retinaImageUrl = response?.background?.retina ?: ""
        val linkTitle = response?.link?.title ?: ""
        val linkUrl = response?.link?.url ?: ""
        // Each item goes through GuestsItemData.toEntity below.
        val items = response?.items?.map { it.toEntity } ?: arrayListOf()
        val linkClickTracking = response?.link?.trackingParams?.toTrackingParamsEntity()
        val cardShowTracking = response?.trackingParams?.show?.toShowEntity()
        return GuestsAppEntity(
            title = title,
            subtitle = subtitle,
            originalImageUrl = originalImageUrl,
            retinaImageUrl = retinaImageUrl,
            linkTitle = linkTitle,
            linkUrl = linkUrl,
            items = items,
            linkClickTracking = linkClickTracking,
            cardShowTracking = cardShowTracking
        )
    }

/**
 * A null url or appLink becomes an empty string.
 */
val GuestsItemData.toEntity: GuestsAppItemEntity
    get() = GuestsAppItemEntity(
        url = url ?: "",
        appLink = appLink ?: ""
    )
