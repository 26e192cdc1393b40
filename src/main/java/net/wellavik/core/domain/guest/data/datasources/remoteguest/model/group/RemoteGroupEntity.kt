/*
 * Gson model of a group: id and name, read from either "name" or "title".
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.group

import com.google.gson.annotations.SerializedName

data class RemoteGroupEntity(
    val id: Int? = null,
    @SerializedName(value = "name", alternate = ["title"])
    val name: String? = null,
)
