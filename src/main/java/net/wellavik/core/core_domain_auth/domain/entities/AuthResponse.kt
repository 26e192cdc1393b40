/*
 * Holds the session cookies that sign-in and sign-up return. Gson deserializes each field from
 * either its camel-case key or an upper-case alternate.
 */
package net.wellavik.core.core_domain_auth.domain.entities

import com.google.gson.annotations.SerializedName

/**
 * Represents the response from an authentication process.
 * @property cookie Authentication cookies.
 */
class AuthResponse(
        val cookie: Cookie
) {

    /**
     * Each property reads its camel-case key or, failing that, the upper-case alternate, so both
     * server spellings deserialize.
     */
    class Cookie(
            @SerializedName(value = "phpSessionId", alternate = ["PHPSESSID"])
            val phpSessionId: String,
            @SerializedName(value = "uc", alternate = ["UC"])
            val uc: String,
            @SerializedName(value = "userId", alternate = ["USER_ID"])
            val userId: String,
            @SerializedName(value = "userType", alternate = ["USER_TIPO"])
            val userType: String
    )
}
