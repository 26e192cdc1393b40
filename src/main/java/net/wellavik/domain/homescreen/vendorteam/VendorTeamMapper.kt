/*
 * Turns the network VendorData response and its items into vendor team entities, putting a default
 * wherever a value is missing, so only cardShowTracking can be null.
 */
package net.wellavik.domain.homescreen.vendorteam

import net.wellavik.data.network.models.homescreen.VendorData
import net.wellavik.data.network.models.homescreen.VendorDataItem
import net.wellavik.domain.common.model.toShowEntity

/**
 * A null response gives counts of 0, empty button texts and an empty item list; cardShowTracking
 * is null when response, trackingParams or show is missing.
 */
fun VendorData.toEntity() = VendorTeamEntity(
        bookedVendorCount = response?.hiredVendors?.toInt() ?: 0,
        totalVendorCount = response?.totalVendors?.toInt() ?: 0,
        ctlButtonTitle = response?.button?.title ?: "",
        ctlButtonUrl = response?.button?.url ?: "",
        items = response?.items?.map { it.toEntity() } ?: arrayListOf(),
        cardShowTracking = response?.trackingParams?.show?.toShowEntity()
)

/**
 * Each missing text becomes an empty string, and canAdd is copied unchanged.
 */
fun VendorDataItem.toEntity() = VendorTeamItemEntity(
        title = name ?: "",
        imageUrl = image ?: "",
        vendorUrl = categoryUrl ?: "",
        editLink = editUrl ?: "",
        removeLink = removeUrl ?: "",
        categoryId = categoryId ?: "",
        categoryIcon = categoryIcon ?: "",
        categoryDescription = categoryDescription ?: "",
        categoryUrl = categoryUrl ?: "",
        categoryUrlTools = categoryUrlTools ?: "",
        canAdd = canAdd
)
