/*
 * Contest card model holding text, button title and link, two background image URLs, and optional
 * show-tracking data.
 */
package net.wellavik.domain.homescreen.contest

import net.wellavik.domain.common.model.TrackShowEntity

data class ContestEntity(
    val title: String,
    val highlighted: String,
    val description: String,
    val buttonText: String,
    val url: String,
    val backgroundOriginal: String,
    val backgroundRetina: String,
    val cardShowTracking: TrackShowEntity?
)
