/*
 * A category with a numeric id, a title and an icon name, all required.
 */
package net.wellavik.core.core_domain_vendor.domain.entities

data class VendorCategoryEntity(
    val categoryId: Int,
    val title: String,
    val iconName:String
)
