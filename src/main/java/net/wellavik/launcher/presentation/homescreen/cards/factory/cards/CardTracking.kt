/*
 * These extension functions turn a tracking entity into a single TrackInWebUseCase call. Each null
 * field becomes an empty string or zero, so the use case always receives non-null values.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards

import net.wellavik.domain.common.model.TrackClickEntity
import net.wellavik.domain.common.model.TrackShowEntity

fun CardTracker.trackEvent(track: TrackClickEntity){
    trackingUseCase(
        category = track.dataTrackC ?: "",
        action = track.dataTrackA ?: "",
        label = track.dataTrackL ?: "",
        eventValue = track.dataTrackV ?: 0,
        priority = track.dataTrackNi ?: 0
    )
}

fun CardTracker.trackItem(track: TrackShowEntity){
    trackingUseCase(
        category = track.dataTrackC ?: "",
        action = track.dataTrackA ?: "",
        label = track.dataTrackL ?: "",
        eventValue = track.dataTrackV ?: 0,
        priority = track.dataTrackNi ?: 0
    )
}

/**
 * This routes through trackClickEvent, so a CardTracker that overrides trackClickEvent also
 * changes this path.
 */
fun CardTracker.trackClick(trackClick:TrackClickEntity){
    trackClickEvent(trackClick)
}
