/*
 * Wraps a single profile response, so callers read it through response.
 */
package net.wellavik.data.network.models.homescreen

data class ProfileData(
    val response: ProfileResponse
)
