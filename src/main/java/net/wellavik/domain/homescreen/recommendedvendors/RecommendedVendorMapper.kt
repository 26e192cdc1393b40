/*
 * Converts recommended vendor network data into domain entities through extension functions. The
 * card mapper walks the nullable response and calls the category and item mappers for each list
 * element.
 */
package net.wellavik.domain.homescreen.recommendedvendors

import net.wellavik.data.network.models.homescreen.RecommendedVendorCategoryData
import net.wellavik.data.network.models.homescreen.RecommendedVendorData
import net.wellavik.data.network.models.homescreen.RecommendedVendorItemData
import net.wellavik.domain.common.model.toShowEntity
import net.wellavik.domain.common.model.toTrackingParamsEntity

/**
 * Title and thumbId are copied as they are; only the three optional text fields fall back to empty
 * strings.
 */
fun RecommendedVendorCategoryData.toEntity() = RecommendedVendorCategoryEntity(title = title,
    thumbId = thumbId,
    categoryId = categId,
    categoryIcon = categoryIcon ?: "",
    categoryURL = categoryURL ?: "",
    categoryURLTools = categoryURLTools ?: "")

/**
 * A null response still yields a card: empty title and action URL, empty category and item lists,
 * and null show tracking.
 */
fun RecommendedVendorData.toEntity() = RecommendedVendorEntity(
    title = this.response?.title ?: "",
    actionUrl = this.response?.button?.url ?: "",
    categories = this.response?.categories?.map { it.toEntity() } ?: arrayListOf(),
    items = this.response?.items?.map { it.toEntity() } ?: arrayListOf(),
    cardShowTracking = this.response?.trackingParams?.show?.toShowEntity())

/**
 * Title, image, url, label and isMatch are copied directly; only the rating, review count, saved
 * flag and tracking get defaults.
 */
fun RecommendedVendorItemData.toEntity() = RecommendedVendorItemEntity(
    title = this.title,
    imageUrl = this.image,
    url = this.url,
    label = this.label,
    isMatch = this.isMatch,
    rating = this.rating ?: -1F,
    numReviews = this.numReviews ?: 0,
    saved = this.saved ?: false,
    trackingParams = this.trackingParams?.toTrackingParamsEntity())
