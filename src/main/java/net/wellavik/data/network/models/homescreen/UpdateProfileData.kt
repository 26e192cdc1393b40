/*
 * Extends DefaultResponse with an updated flag.
 */
package net.wellavik.data.network.models.homescreen

import net.wellavik.data.network.response.DefaultResponse

data class UpdateProfileData(
    val updated: Boolean
) : DefaultResponse()
