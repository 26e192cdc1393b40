/*
 * Holds a vendor category's numeric id and title, both with default values.
 */
package net.wellavik.core.domain.guest.domain.entities.vendor

class VendorCategoryEntity(
    val id: Int = 0,
    val title: String = ""
)
