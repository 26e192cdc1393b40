/*
 * Wraps the extended filters payload in a single non-null response field.
 */
package net.wellavik.data.network.models.vendors

data class FiltersExtendedData(
    val response: FiltersExtendedResponse
)
