/*
 * Adds nullable results, held in a VendorSearchResponse, to the fields inherited from
 * DefaultResponse.
 */
package net.wellavik.data.network.models.homescreen

import net.wellavik.data.network.response.DefaultResponse

data class VendorSearchData(
    val results: VendorSearchResponse?
) : DefaultResponse()
