/*
 * Pairs a title with a price, both kept as strings and optional through defaults.
 */
package net.wellavik.libs.core_domain_task.domain.entities

data class TitlePriceEntity(
    val title: String = "",
    val price: String = "",
)
