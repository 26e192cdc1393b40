/*
 * Carries a title, link and image URL; a bare constructor call gives blank strings and a default
 * link.
 */
package net.wellavik.libs.core_domain_task.domain.entities

import net.wellavik.libs.core_domain_task.domain.entities.tasklist.ImageOrButtonEntity

data class SearchMultileadVendorsEntity (
    val title: String = "",
    val link: ImageOrButtonEntity = ImageOrButtonEntity(),
    val imageUrl: String = ""
)
