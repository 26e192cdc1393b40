/*
 * Carries a single url, defaulting when none is given.
 */
package net.wellavik.core.core_domain_vendor.domain.entities

data class SearchVendorAddedEntity(
    val url : String = "",
)
