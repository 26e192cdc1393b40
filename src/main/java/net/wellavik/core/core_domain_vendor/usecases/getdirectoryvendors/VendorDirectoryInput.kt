/*
 * Paging, search text and category filter for a vendor directory query.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectoryvendors

class VendorDirectoryInput(
    val page: Int?,
    val searchText: String?,
    val category: String?,
)
