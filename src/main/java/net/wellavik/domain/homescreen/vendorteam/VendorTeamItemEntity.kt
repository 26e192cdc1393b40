/*
 * Describes one vendor row of the vendor team card, with its links, category details and the
 * canAdd flag.
 */
package net.wellavik.domain.homescreen.vendorteam

data class VendorTeamItemEntity(
        val title: String,
        val imageUrl: String,
        val vendorUrl: String,
        val editLink: String,
        val removeLink: String,
        val categoryId: String,
        val categoryIcon: String,
        val categoryDescription: String,
        val categoryUrl: String,
        val categoryUrlTools: String,
        val canAdd: Boolean
)
