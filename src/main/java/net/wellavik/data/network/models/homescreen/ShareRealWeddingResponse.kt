/*
 * A card with a title, a description and a LinkData button, each of which may be null; it extends
 * CardData.
 */
package net.wellavik.data.network.models.homescreen

data class ShareRealWeddingResponse(
    val title: String?,
    val description: String?,
    val button: LinkData?
) : CardData()
