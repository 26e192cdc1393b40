/*
 * Builds a ShopEntity from network ShopData, making a new one on every read of the property.
 */
package net.wellavik.domain.homescreen.shop

import net.wellavik.data.network.models.homescreen.ShopData
import net.wellavik.domain.common.model.toShowEntity
import net.wellavik.domain.common.model.toTrackingParamsEntity

val ShopData.toEntity: ShopEntity
    get() = ShopEntity(
        response?.title ?: "",
        response?.description ?: "",
        response?.background?.original ?: "",
        response?.background?.retina ?: "",
        response?.button?.title ?: "",
        response?.button?.url ?: "",
        response?.button?.trackingParams?.toTrackingParamsEntity(),
        response?.trackingParams?.show?.toShowEntity()
    )
