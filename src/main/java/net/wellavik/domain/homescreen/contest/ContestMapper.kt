/*
 * Converts a ContestData network model into a ContestEntity, replacing any missing value with a
 * default so the entity's strings are never null.
 */
package net.wellavik.domain.homescreen.contest

import net.wellavik.data.network.models.homescreen.ContestData
import net.wellavik.domain.common.model.toShowEntity

val ContestData.toEntity: ContestEntity
  get() {
    // A null response or a null field becomes an empty string; for example, a missing button gives
    // empty buttonText and url.
    val title = response?.title.orEmpty()
    val highlighted = response?.highlighted.orEmpty()
    val description = response?.description.orEmpty()
    val buttonText = response?.button?.title.orEmpty()
    val url = response?.button?.url.orEmpty()
    val backgroundOriginal = response?.background?.original.orEmpty()
    val backgroundRetina = response?.background?.retina.orEmpty()
    // Tracking is the only field left nullable, and it is null when any link in the chain is
    // missing.
    val cardShowTracking = response?.trackingParams?.show?.toShowEntity()

    return ContestEntity(
        title,
        highlighted,
        description,
        buttonText,
        url,
        backgroundOriginal,
        backgroundRetina,
        cardShowTracking
    )
  }
