/*
 * Wraps a single RegistryResponse, which may be null.
 */
package net.wellavik.data.network.models.homescreen

data class RegistryData(
    val response: RegistryResponse?
)
