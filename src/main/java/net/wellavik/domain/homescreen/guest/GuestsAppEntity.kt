/*
 * Holds the guest app card in domain form: text, background image URLs, a link, its items, and
 * optional tracking for link clicks and card shows.
 */
package net.wellavik.domain.homescreen.guest

import net.wellavik.domain.common.model.TrackShowEntity
import net.wellavik.domain.common.model.TrackingParamsEntity

data class GuestsAppEntity(
    val title: String,
    val subtitle: String,
    val originalImageUrl: String,
    val retinaImageUrl: String,
    val linkTitle: String,
    val linkUrl: String,
    val items: List<GuestsAppItemEntity>,
    val linkClickTracking: TrackingParamsEntity?,
    val cardShowTracking: TrackShowEntity?
)
