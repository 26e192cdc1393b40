package net.wellavik.data.network.models.homescreen

/**
 * Data representation of the user data
 */
data class UserData
    (val isLogged: Boolean, val numMessages: Int, val urlMessages: String, val avatar: AvatarData?, val rol: String, val profileUrl: String, val name: String, val menu: MutableList<MenuData>?
)
