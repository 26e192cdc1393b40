/*
 * Avatar data for remote contacts; Gson fills imageUrl from either the imageUrl or the photoUrl
 * JSON key.
 */
package net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model

import com.google.gson.annotations.SerializedName

class RemoteAvatarEntity(
    @SerializedName(value = "imageUrl", alternate = ["photoUrl"])
    val imageUrl: String? = null,
    val colorHex: String? = null,
    val initial: String? = null
)
