/*
 * Domain model for the dresses card: texts, links, favorite count, item list and optional
 * show-tracking data.
 */
package net.wellavik.domain.homescreen.dresses

import net.wellavik.domain.common.model.TrackShowEntity

data class DressesEntity(
    val title: String,
    val numOfFavoriteDresses: Int,
    val dressesLinkText: String,
    val dressesLink: String,
    val dressItems: List<DressItemEntity>,
    val buttonTitle: String,
    val buttonLink: String,
    val addLinkTitle: String,
    val addLinkUrl: String,
    val cardShowTracking: TrackShowEntity?
)
