/*
 * Wraps an optional guests response under a single response field.
 */
package net.wellavik.data.network.models.homescreen

data class GuestsData(
    val response: GuestsResponseData?
)
