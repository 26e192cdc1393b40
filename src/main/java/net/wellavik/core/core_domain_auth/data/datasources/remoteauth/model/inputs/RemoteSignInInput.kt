/*
 * Holds sign-in data parsed by Gson, where several fields also accept a camelCase alternate key,
 * and flattens it into the form map posted by RemoteAuthService.signIn.
 */
package net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.inputs

import com.google.gson.annotations.SerializedName

class RemoteSignInInput {
    /**
     * Wire names shared by the annotations and toFieldMap; an unqualified name such as email
     * resolves to these constants, so email means "mail".
     */
    private companion object Key {
        const val email = "mail"
        const val password = "password"
        const val userAgent = "userAgent"
        const val facebookToken = "access_token_fb"
        const val googleToken = "access_token_google"
        const val type = "type"
    }

    @SerializedName(value = email, alternate = ["email"])
    val mail: String = ""

    @SerializedName(value = Key.password)
    val password: String = ""

    @SerializedName(value = Key.userAgent)
    val userAgent: String = ""

    @SerializedName(value = facebookToken, alternate = ["facebookToken"])
    val access_token_fb: String = ""

    @SerializedName(value = googleToken, alternate = ["googleToken"])
    val access_token_google: String = ""

    @SerializedName(value = Key.type)
    val type: String = ""

    /**
     * All six keys are always sent; a field absent from the parsed JSON keeps its "" default and
     * goes out as an empty value. For example, an email login still posts access_token_fb and
     * access_token_google empty.
     */
    fun toFieldMap(): Map<String, String> {
        return mapOf(
            email to mail,
            Key.password to password,
            Key.userAgent to userAgent,
            facebookToken to access_token_fb,
            googleToken to access_token_google,
            Key.type to type
        )
    }

}
