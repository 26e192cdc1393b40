/*
 * Holds one vendor category of the keep-searching card; the mapper stores absent text as empty
 * strings, not null.
 */
package net.wellavik.domain.homescreen.keepsearchingvendors

import net.wellavik.domain.common.model.TrackingParamsEntity

data class SearchedVendorCategoryEntity(
    val title: String,
    val thumbId: String,
    val categoryId: String,
    val categoryIcon: String,
    val categoryURL: String,
    val categoryURLTools: String,
    val trackingParams: TrackingParamsEntity?
)
