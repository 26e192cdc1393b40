/*
 * A mixin for cards that report analytics through a TrackInWebUseCase; click and view events both
 * go through trackEvent, with identical arguments.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards

import net.wellavik.domain.common.model.TrackClickEntity
import net.wellavik.libs.lib_tracking.usecases.trackinwebusecase.TrackInWebUseCase

interface CardTracker {
    val trackingUseCase: TrackInWebUseCase
    fun trackClickEvent(track: TrackClickEntity) = trackEvent(track)
    fun trackViewEvent(track: TrackClickEntity) = trackEvent(track)
}
