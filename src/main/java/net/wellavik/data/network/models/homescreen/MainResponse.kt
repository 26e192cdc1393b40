/*
 * Groups the home screen payload into one immutable value.
 */
package net.wellavik.data.network.models.homescreen

import net.wellavik.data.base.TrackingInfo

/**
 * Each nullable layer may be absent, and cards have no fixed element type.
 */
data class MainResponse(
    val sections: List<String>,
    val userData: UserData,
    val mainInfo: MainInfoData,
    val dealsLayer: MainDealsData?,
    val trackingInfo: TrackingInfo?,
    val cards: List<Any>?,
    val whatsNewLayer: WhatsNewLayerData?,
    val linksLayer: LinksLayerData?
)
