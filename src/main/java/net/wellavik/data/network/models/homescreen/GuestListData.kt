/*
 * Wraps a guest list response in a field declared non-nullable.
 */
package net.wellavik.data.network.models.homescreen

data class GuestListData(
    val response: GuestListResponse
)
