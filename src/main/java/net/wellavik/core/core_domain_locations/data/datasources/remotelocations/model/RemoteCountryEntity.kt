/*
 * Holds one remote country record; Gson accepts each field's short key or its upper-case
 * alternate, leaving the field null when neither appears.
 */
package net.wellavik.core.core_domain_locations.data.datasources.remotelocations.model

import com.google.gson.annotations.SerializedName

internal class RemoteCountryEntity(
    @SerializedName(value = "id", alternate = ["ID_PAIS"])
    val id: String?,
    @SerializedName(value = "code", alternate = ["CODE_PAIS"])
    val code: String?,
    @SerializedName(value = "desc", alternate = ["DESC_PAIS"])
    val desc: String?,
    @SerializedName(value = "url", alternate = ["URL_PAIS"])
    val url: String?
) : RemoteResponse()
