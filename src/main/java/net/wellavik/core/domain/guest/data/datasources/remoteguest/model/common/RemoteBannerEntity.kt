/*
 * Describes a banner with an optional title, subtitle, image address and button.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.common

import com.google.gson.annotations.SerializedName

/**
 * As a plain class, equality is by reference; Gson reads either "imageUrl" or "imageURL".
 */
class RemoteBannerEntity(
    val button: RemoteButtonEntity? = null,
    @SerializedName(value = "imageUrl", alternate = ["imageURL"])
    val imageURL: String? = null,
    val subtitle: String? = null,
    val title: String? = null
)
