/*
 * Models a deals response: a title, description and link header plus a list of deal items, all
 * defaulting to empty values.
 */
package net.wellavik.core.core_domain_deal.domain.entities

import net.wellavik.libraries.base.classes.Link

data class DealsResponseEntity(
    val title: String = "",
    val description: String = "",
    val link: Link = Link(),
    val deals: List<Item> = emptyList()
) {
    data class Item(
        val dealId: Int,
        val name: String,
        val title: String,
        val description: String,
        val imageUrl: String
    )
}
