/*
 * One vendor row, where VendorSearchMapper leaves listedVendor at its default true.
 */
package net.wellavik.domain.homescreen.vendorsearch.model

data class VendorSearchItemEntity(
    val id: String?,
    val name: String?,
    val town: String?,
    val listedVendor: Boolean? = true
)
