/*
 * Pairs the show and click blocks; either may be absent.
 */
package net.wellavik.data.network.models.homescreen

data class TrackingParamsData(
    val show: TrackShowData?,
    val click: TrackClickData?
)
