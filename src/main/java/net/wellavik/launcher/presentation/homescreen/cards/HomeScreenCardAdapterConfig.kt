/*
 * Holds the screen flags and tracking event names the card adapter passes to its view holders.
 */
package net.wellavik.launcher.presentation.homescreen.cards

data class HomeScreenCardAdapterConfig(
    val isRetina: Boolean,
    val isWideDensityScreen: Boolean,
    val isUserLogged: Boolean,
    val trackingEvents: TrackingEvents
)
