/*
 * Wraps a ShopResponse that may be null, and that response holds the card's fields.
 */
package net.wellavik.data.network.models.homescreen

data class ShopData(
    val response: ShopResponse?
)
