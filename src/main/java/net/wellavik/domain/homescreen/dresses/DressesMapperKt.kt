/*
 * Converts network dresses data into domain entities and replaces each missing value with an empty
 * string, zero or an empty list, so only the tracking field can be null.
 */
package net.wellavik.domain.homescreen.dresses

import net.wellavik.data.network.models.homescreen.DressesData
import net.wellavik.data.network.models.homescreen.DressesItemData
import net.wellavik.domain.common.model.toShowEntity

fun DressesData.toDressesEntity(): DressesEntity {
    val title = response?.title ?: ""
    // A missing response or count gives 0.
    val numOfFavoriteDresses = response?.num?.toInt() ?: 0
    val dressesLinkText = response?.link?.title ?: ""
    val dressesLink = response?.link?.url ?: ""
    val dressItems =
        response?.dresses?.map { it.toDressItemEntity() } ?: ArrayList()
    val buttonTitle = response?.button?.text ?: ""
    val buttonLink = response?.button?.url ?: ""
    val addLinkTitle = response?.addLink?.title ?: ""
    val addLinkUrl = response?.addLink?.url ?: ""
    // Stays null when the response, its tracking params or their show data is missing.
    val cardShowTracking = response?.trackingParams?.show?.toShowEntity()

    return DressesEntity(
        title,
        numOfFavoriteDresses,
        dressesLinkText,
        dressesLink,
        dressItems,
        buttonTitle,
        buttonLink,
        addLinkTitle,
        addLinkUrl,
        cardShowTracking
    )
}

/**
 * Each missing field becomes an empty string, and isEmpty is always false for items built here.
 */
fun DressesItemData.toDressItemEntity() =
    DressItemEntity(
        id = id ?: "",
        url = url ?: "",
        imageUrl = img ?: "",
        isEmpty = false
    )
