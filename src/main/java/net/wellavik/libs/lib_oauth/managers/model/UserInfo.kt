/*
 * Carries a user's id, access token, name, email and avatar, all nullable.
 */
package net.wellavik.libs.lib_oauth.managers.model

import androidx.annotation.Keep

@Keep
data class UserInfo(
    val id: String?,
    val accessToken: String?,
    val name: String?,
    val email: String?,
    val avatar: String?
)
