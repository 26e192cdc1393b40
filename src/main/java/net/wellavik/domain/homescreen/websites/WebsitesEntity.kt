/*
 * Holds the home-screen websites card after mapping: texts, main link, type, image, website items,
 * visit count kept as text, edit and share links, and optional show tracking.
 */
package net.wellavik.domain.homescreen.websites

import net.wellavik.domain.common.model.TrackShowEntity

data class WebsitesEntity(
        val title: String,
        val subtitle: String,
        val linkTitle: String,
        val linkUrl: String,
        val type: String,
        val imageUrl: String,
        val items: List<WebsiteItemEntity>,
        val numberOfVisits: String,
        val editLinkTitle: String,
        val editLinkUrl: String,
        val shareLinkTitle: String,
        val shareLinkUrl: String,
        val cardShowTracking: TrackShowEntity?
)
