/*
 * Immutable home-screen registry card data; the mapper fills every String, using "" for missing
 * values, while tracking may stay null.
 */
package net.wellavik.domain.homescreen.registry

import net.wellavik.domain.common.model.TrackShowEntity

data class RegistryEntity(
    val title: String,
    val subtitle: String,
    val buttonText: String,
    val url: String,
    val backgroundOriginal: String,
    val backgroundRetina: String,
    val cardShowTracking: TrackShowEntity?
)
