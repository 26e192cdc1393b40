package net.wellavik.data.network.models.homescreen

/**
 * Base of the home-screen card responses: every card may carry the show and click tracking of the
 * card itself, set by Gson from the card's "trackingParams".
 */
open class CardData {
    /**
     * Null when the card comes without "trackingParams", so readers must allow for missing
     * tracking.
     */
    val trackingParams: TrackingParamsData? = null
}
