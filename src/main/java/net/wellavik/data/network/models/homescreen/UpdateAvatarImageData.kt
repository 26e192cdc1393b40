/*
 * Wraps the avatar update reply; response is nullable, so check before use.
 */
package net.wellavik.data.network.models.homescreen

data class UpdateAvatarImageData(
    val response: UpdateAvatarImageResponse?
)
