/*
 * Models a banner as a holder of five optional variants, each a nested value type that reuses
 * ImageOrButtonEntity for its links; nothing here stops more than one variant from being set at
 * once.
 */
package net.wellavik.libs.core_domain_task.domain.entities

import net.wellavik.libs.core_domain_task.domain.entities.tasklist.ImageOrButtonEntity

/**
 * A plain class, not a data class, so two instances with equal fields are not equal under ==;
 * every variant slot defaults to null.
 */
class BannerEntity(
    val accommodation: Accommodation? = null,
    val generic: Generic? = null,
    val website: Website? = null,
    val button: Button? = null,
    val deals: Deals? = null,
) {
    data class Accommodation(
        val title: String,
        val subtitle: String,
        val zipCode: String,
        val checkIn: Long,
        val checkOut: Long,
        val button: ImageOrButtonEntity,
    )
    
    data class Generic(
        val title: String,
        val subtitle: String,
        val image: ImageOrButtonEntity,
        val button: ImageOrButtonEntity,
        val subtitleImage: String,
    )
    
    data class Website(
        val imageUrl: String,
        val title: String,
        val button: ImageOrButtonEntity,
    )
    
    data class Button(
        val title: String,
        val url: String,
    )
    
    /**
     * Every field has a default, so Deals() yields empty title and subtitle and no items.
     */
    data class Deals(
        val title: String = "",
        val subtitle: String = "",
        val link: ImageOrButtonEntity = ImageOrButtonEntity(),
        val deals: List<Item> = emptyList()
    ) {
        data class Item(
            val dealId: Int,
            val title: String,
            val description: String,
            val imageUrl: String,
        )
    }
}
