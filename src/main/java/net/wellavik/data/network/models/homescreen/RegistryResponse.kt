/*
 * A CardData subtype with title, description, link and background, each nullable.
 */
package net.wellavik.data.network.models.homescreen

data class RegistryResponse(
    val title: String?,
    val description: String?,
    val link: LinkData?,
    val background: BackgroundData?
) : CardData()
