/*
 * Groups saved vendors under a title and link; with no arguments the vendor list is empty.
 */
package net.wellavik.libs.core_domain_task.domain.entities

import net.wellavik.libs.core_domain_task.domain.entities.tasklist.ImageOrButtonEntity

data class SavedVendorsEntity(
    val title: String = "",
    val link: ImageOrButtonEntity = ImageOrButtonEntity(),
    val vendors: List<VendorEntity> = emptyList()
)
