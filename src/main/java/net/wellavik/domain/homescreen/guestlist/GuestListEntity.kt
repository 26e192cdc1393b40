/*
 * Holds the guest list card in domain form: title, description, typed counter items, background
 * images, a link and optional click and show tracking.
 */
package net.wellavik.domain.homescreen.guestlist

import net.wellavik.domain.common.model.TrackShowEntity
import net.wellavik.domain.common.model.TrackingParamsEntity

data class GuestListEntity(
    val title: String,
    val description: String,
    val items: List<GuestListItemEntity>,
    val originalImageUrl: String,
    val retinaImageUrl: String,
    val linkTitle: String,
    val linkUrl: String,
    val linkClickTracking: TrackingParamsEntity?,
    val cardShowTracking: TrackShowEntity?
)
