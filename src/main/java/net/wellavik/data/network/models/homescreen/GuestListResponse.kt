/*
 * Guest list CardData with nullable title, description, background and items; its link is
 * non-nullable.
 */
package net.wellavik.data.network.models.homescreen

data class GuestListResponse(
    val title: String?,
    val description: String?,
    val background: BackgroundData?,
    val items: List<GuestListItem>?,
    val link: LinkData
) : CardData()
