/*
 * Holds a list's id and name, both nullable.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.list

import com.google.gson.annotations.SerializedName

/**
 * Gson reads name from either the "name" key or the "title" key.
 */
data class RemoteListEntity(
    val id: Int? = null,
    @SerializedName(value = "name", alternate = ["title"])
    val name: String? = null,
)
