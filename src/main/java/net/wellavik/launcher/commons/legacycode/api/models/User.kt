/*
 * Gson model of the session user, holding identity, login state, device token and agent fields;
 * resetCookiesInLogout returns some identity fields to their constructor defaults.
 */
package net.wellavik.launcher.commons.legacycode.api.models

import com.google.gson.annotations.SerializedName

class User(
    @SerializedName("userAgent")
    var userAgent: String? = null,
    @SerializedName("uc")
    var uc: String? = null,
    @SerializedName("userType")
    var userType: String? = null,
    @SerializedName("userId")
    var userId: String = "0",
    @SerializedName("phpSessionId")
    var phpSessionId: String? = null,
    @SerializedName("isLogged")
    var isLogged: Boolean = false,
    @SerializedName("deviceToken")
    var deviceToken: String? = null,
    @SerializedName("idCustomUser")
    var idCustomUser: String? = null,
    @SerializedName("guid")
    var guid: String? = null
) {
    /**
     * Leaves userAgent, phpSessionId, isLogged, deviceToken and idCustomUser unchanged; userId
     * goes back to "0", its default, not null.
     */
    fun resetCookiesInLogout() {
        uc = null
        userType = null
        userId = "0"
        guid = null
    }

    companion object {
        const val TYPE_ANONYMOUS = "anonymous"
        const val TYPE_USER = "user"
    }
}
