package net.wellavik.domain.homescreen.sharewedding

import net.wellavik.domain.common.model.TrackShowEntity

/**
 * A data class, so two cards with equal fields compare equal.
 */
data class ShareRealWeddingEntity(
    val title: String,
    val description: String,
    val buttonText: String,
    val url: String,
    val cardShowTracking: TrackShowEntity?,
)

/** The card under the name the launcher uses. */
typealias ShareWeddingEntity = ShareRealWeddingEntity
