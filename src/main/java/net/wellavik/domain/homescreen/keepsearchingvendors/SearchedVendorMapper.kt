/*
 * Converts nullable network models for the keep-searching card into domain entities whose fields
 * are non-null except tracking. The card mapping walks the optional response and hands each
 * category and item to its own extension property, so a missing response yields an empty card
 * instead of an error. Each property read builds a new entity.
 */
package net.wellavik.domain.homescreen.keepsearchingvendors

import net.wellavik.data.network.models.homescreen.SearchedVendorCategoryData
import net.wellavik.data.network.models.homescreen.SearchedVendorData
import net.wellavik.data.network.models.homescreen.SearchedVendorItemData
import net.wellavik.domain.common.model.toShowEntity
import net.wellavik.domain.common.model.toTrackingParamsEntity

/**
 * A null response, button or list gives empty text or an empty list; for example, a response with
 * three items but no categories maps to zero categories and three items.
 */
val SearchedVendorData.toEntity: SearchedVendorEntity
    get() = SearchedVendorEntity(
        title = response?.title ?: "",
        actionUrl = response?.button?.url ?: "",
        categories = response?.categories?.map { it.toEntity } ?: ArrayList(),
        items = response?.items?.map { it.toEntity } ?: ArrayList(),
        cardShowTracking = response?.trackingParams?.show?.toShowEntity(),
    )

/**
 * The network field categId feeds categoryId; every absent string becomes empty.
 */
val SearchedVendorCategoryData.toEntity: SearchedVendorCategoryEntity
    get() = SearchedVendorCategoryEntity(
        title = title ?: "",
        thumbId = thumbId ?: "",
        categoryId = categId ?: "",
        categoryIcon = categoryIcon ?: "",
        categoryURL = categoryURL ?: "",
        categoryURLTools = categoryURLTools ?: "",
        trackingParams = trackingParams?.toTrackingParamsEntity(),
    )

/**
 * An absent rating becomes -1, so it stays distinct from a real 0 rating; an absent review count
 * becomes 0.
 */
val SearchedVendorItemData.toEntity: SearchedVendorItemEntity
    get() = SearchedVendorItemEntity(
        title = title ?: "",
        imageUrl = image ?: "",
        url = url ?: "",
        label = label ?: "",
        isMatch = isMatch ?: false,
        rating = rating ?: -1f,
        numReviews = numReviews ?: 0,
        saved = saved ?: false,
        trackingParams = trackingParams?.toTrackingParamsEntity()
    )
