/*
 * Optional title, subtitle and button text for a card, each defaulting to null when omitted.
 */
package net.wellavik.domain.homescreen.main.model

data class GuestLayerCardEntity(
    val title: String? = null,
    val subtitle: String? = null,
    val buttonTitle: String? = null
)
