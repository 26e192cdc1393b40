/*
 * Adds one nullable url to the fields inherited from DefaultResponse.
 */
package net.wellavik.data.network.models.homescreen

import net.wellavik.data.network.response.DefaultResponse

data class VendorSearchAddData(
    val url: String?
):DefaultResponse()
