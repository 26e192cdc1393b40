/*
 * Holds a shop card's title, description, two background variants, button title and URL, and
 * nullable tracking for button clicks and card shows.
 */
package net.wellavik.domain.homescreen.shop

import net.wellavik.domain.common.model.TrackShowEntity
import net.wellavik.domain.common.model.TrackingParamsEntity

data class ShopEntity(
    val title: String,
    val description: String,
    val backgroundOriginal: String,
    val backgroundRetina: String,
    val buttonTitle: String,
    val buttonUrl: String,
    val buttonClickTracking: TrackingParamsEntity?,
    val cardShowTracking: TrackShowEntity?
)
