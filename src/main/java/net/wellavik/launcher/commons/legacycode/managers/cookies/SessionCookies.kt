/*
 * Session cookie values; the SerializedName keys map JSON fields for Gson and match the cookie
 * names that WebCookieHelper writes.
 */
package net.wellavik.launcher.commons.legacycode.managers.cookies

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SessionCookies(
    @SerializedName("PHPSESSID")
    val phpSessionId: String?,
    @SerializedName("UC")
    val uc: String?,
    @SerializedName("USER_ID")
    val userId: String?,
    @SerializedName("USER_TIPO")
    val userType: String?
) : Serializable
