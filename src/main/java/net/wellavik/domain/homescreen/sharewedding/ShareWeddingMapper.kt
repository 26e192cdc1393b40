/*
 * Converts ShareRealWeddingData into a ShareRealWeddingEntity; a missing response, button or text
 * gives empty strings, and show tracking stays null unless the whole path exists.
 */
package net.wellavik.domain.homescreen.sharewedding

import net.wellavik.data.network.models.homescreen.ShareRealWeddingData
import net.wellavik.domain.common.model.toShowEntity

fun ShareRealWeddingData.toEntity(): ShareRealWeddingEntity {
    return ShareRealWeddingEntity(
        title = response?.title.orEmpty(),
        description = response?.description.orEmpty(),
        buttonText = response?.button?.title.orEmpty(),
        url = response?.button?.url.orEmpty(),
        cardShowTracking = response?.trackingParams?.show?.toShowEntity()
    )
}
