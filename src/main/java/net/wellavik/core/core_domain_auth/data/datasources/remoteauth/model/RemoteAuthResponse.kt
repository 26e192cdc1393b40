/*
 * Gson model of an auth reply: RemoteResponse plus session cookie values, read from "cookie" or
 * "cookies".
 */
package net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model

import com.google.gson.annotations.SerializedName

class RemoteAuthResponse(
    @SerializedName(value = "cookie", alternate = ["cookies"])
    val cookie: Cookie? = null
) : RemoteResponse() {

    /**
     * These fields are non-null in Kotlin, but Gson fills them by reflection, so a missing key can
     * still leave null.
     */
    class Cookie(
        @SerializedName("PHPSESSID") val phpSessionId: String,
        @SerializedName("UC") val uC: String,
        @SerializedName("USER_ID") val userId: String,
        @SerializedName("USER_TIPO") val userType: String
    )
}
