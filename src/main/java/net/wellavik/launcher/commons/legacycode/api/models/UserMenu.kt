package net.wellavik.launcher.commons.legacycode.api.models

import com.google.gson.annotations.SerializedName

/**
 * The user shown in the more menu's header.
 */
class UserMenu(
    @SerializedName("isLogged")
    var isLogged: Boolean = false,
    @SerializedName("nombre")
    var nombre: String? = null,
    @SerializedName("rol")
    var rol: String? = null,
    @SerializedName("avatar")
    var avatar: String? = null,
    @SerializedName("avatarColor")
    var avatarColor: String? = null,
    @SerializedName("urlPerfil")
    var urlPerfil: String? = null,
    @SerializedName("numMessages")
    var numMessages: Int? = null,
    @SerializedName("urlMessages")
    var urlMessages: String? = null,
    @SerializedName("isLegacyWebsiteUser")
    var isLegacyWebsiteUser: Boolean = false
)
