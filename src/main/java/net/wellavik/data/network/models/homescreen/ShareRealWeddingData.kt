/*
 * Wraps a ShareRealWeddingResponse that may be null; the wrapper itself is not a CardData.
 */
package net.wellavik.data.network.models.homescreen

data class ShareRealWeddingData(
    val response: ShareRealWeddingResponse?
)
