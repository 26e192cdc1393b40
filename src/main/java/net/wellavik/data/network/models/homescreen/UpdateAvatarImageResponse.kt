/*
 * Avatar update reply with the new image string and a role.
 */
package net.wellavik.data.network.models.homescreen

data class UpdateAvatarImageResponse(
    val img: String,
    val role: String
)
