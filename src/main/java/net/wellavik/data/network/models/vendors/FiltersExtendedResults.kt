/*
 * Holds the list of extended filters, which is null when absent.
 */
package net.wellavik.data.network.models.vendors

data class FiltersExtendedResults(
    val filters: List<FilterExtendedData>?
)
