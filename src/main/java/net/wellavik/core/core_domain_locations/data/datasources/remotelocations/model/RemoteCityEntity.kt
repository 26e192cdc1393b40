/*
 * Holds one remote city record that Gson reads from either the short keys or the upper-case
 * alternate keys; absent keys leave a field null.
 */
package net.wellavik.core.core_domain_locations.data.datasources.remotelocations.model

import com.google.gson.annotations.SerializedName

internal class RemoteCityEntity(
    @SerializedName(value = "id", alternate = ["ID_POBLACION"])
    val id: String?,
    @SerializedName(value = "desc", alternate = ["DESC_POBLACION"])
    val desc: String?,
    @SerializedName(value = "region", alternate = ["ID_REGION"])
    val region: String?,
    @SerializedName(value = "regionDesc", alternate = ["DESC_REGION"])
    val regionDesc: String?
) : RemoteResponse()
