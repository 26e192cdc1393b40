/*
 * Turns the network WebsitesData response and its items into website entities, replacing missing
 * values with empty strings or an empty list.
 */
package net.wellavik.domain.homescreen.websites

import net.wellavik.data.network.models.homescreen.WebsitesData
import net.wellavik.data.network.models.homescreen.WebsitesDataItem
import net.wellavik.domain.common.model.toShowEntity

/**
 * A WebsiteLink is always built, with an empty title and url when the item has no link, so link is
 * never null here.
 */
fun WebsitesDataItem.toEntity() = WebsiteItemEntity(
        name = name ?: "",
        thumb = thumb ?: "",
        thumb2x = thumb2x ?: "",
        link = WebsiteItemEntity.WebsiteLink(
            title = link?.title ?: "",
            url = link?.url ?: ""
        )
)

/**
 * description fills subtitle and numVisits fills numberOfVisits; a null response yields empty
 * strings, no items and null tracking.
 */
fun WebsitesData.toEntity() = WebsitesEntity(
        title = response?.title ?: "",
        subtitle = response?.description ?: "",
        linkTitle = response?.link?.title ?: "",
        linkUrl = response?.link?.url ?: "",
        type = response?.type ?: "",
        imageUrl = response?.imageUrl ?: "",
        items = response?.items?.map { it.toEntity() } ?: arrayListOf(),
        numberOfVisits = response?.numVisits ?: "",
        editLinkTitle = response?.editLink?.title ?: "",
        editLinkUrl = response?.editLink?.url ?: "",
        shareLinkTitle = response?.shareLink?.title ?: "",
        shareLinkUrl = response?.shareLink?.url ?: "",
        cardShowTracking = response?.trackingParams?.show?.toShowEntity()
)
