/*
 * Cover update reply holding only the image string, with no role.
 */
package net.wellavik.data.network.models.homescreen

data class UpdateCoverImageResponse(
    val img: String
)
