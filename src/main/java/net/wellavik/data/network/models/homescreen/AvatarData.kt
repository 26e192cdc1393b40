/*
 * Holds an avatar's userId and colorHex as required values, with name, initial and urlPhoto
 * optional.
 */
package net.wellavik.data.network.models.homescreen

public data class AvatarData(
    val name: String?,
    val initial: String?,
    val userId: Int,
    val colorHex: String,
    val urlPhoto: String?
)
