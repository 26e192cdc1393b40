/*
 * Search results with a link; both default, so an empty result needs no arguments.
 */
package net.wellavik.core.core_domain_vendor.domain.entities

data class SearchVendorResponseEntity(
    val items: List<SearchVendorItemEntity> = emptyList(),
    val link: LinkEntity = LinkEntity()
)
