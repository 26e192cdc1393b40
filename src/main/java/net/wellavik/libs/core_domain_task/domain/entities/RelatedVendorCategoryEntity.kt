/*
 * Describes a vendor category card with an icon, a link, box texts and one embedded vendor.
 */
package net.wellavik.libs.core_domain_task.domain.entities

import net.wellavik.libs.core_domain_task.domain.entities.tasklist.ImageOrButtonEntity

/**
 * With every default, this gives id 0, empty strings and default nested objects.
 */
data class RelatedVendorCategoryEntity(
    val id: Int = 0,
    val title: String = "",
    val nameForTracking: String = "",
    val iconName: String = "",
    val buttonLink: ImageOrButtonEntity = ImageOrButtonEntity(),
    val linkTitle: String = "",
    val boxTitle: String = "",
    val boxSubtitle: String = "",
    val vendor: VendorEntity = VendorEntity(),
)
