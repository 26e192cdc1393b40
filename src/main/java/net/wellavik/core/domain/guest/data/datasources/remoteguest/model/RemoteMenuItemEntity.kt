package net.wellavik.core.domain.guest.data.datasources.remoteguest.model

import com.google.gson.annotations.SerializedName

/**
 * Data class representing a menu item.
 */
data class RemoteMenuItemEntity(
    val id: Int = -1,
    @SerializedName(value = "name", alternate = ["title"])
    val name: String = ""
)
