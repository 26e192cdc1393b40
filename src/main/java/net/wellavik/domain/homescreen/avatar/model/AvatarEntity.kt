/*
 * Holds one avatar's name, initial, user id, color hex and photo URL.
 */
package net.wellavik.domain.homescreen.avatar.model

data class AvatarEntity(
    val name: String,
    val initial: String,
    val userId: Int,
    val colorHex: String,
    val urlPhoto: String
)
