/*
 * Wraps the cover image reply; response is nullable, so check before use.
 */
package net.wellavik.data.network.models.homescreen

data class UpdateCoverImageData(
    val response: UpdateCoverImageResponse?
)
