/*
 * Holds the fields the sign-up validation call checks and flattens them into the form map for
 * RemoteAuthService.validateSignUp. Gson fills it using the same wire names and camelCase
 * alternates as the sign-up input. It carries no customer id, tokens, type or avatar, so the map
 * has eleven entries.
 */
package net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.inputs

import com.google.gson.annotations.SerializedName

class RemoteSignUpValidationInput {
    private companion object Key {
        const val name = "name"
        const val email = "mail"
        const val password = "password"
        const val date = "date"
        const val countryId = "idPais"
        const val townId = "idPoblacion"
        const val regionId = "idProvincia"
        const val role = "role"
        const val facebookId = "fcb_id"
        const val userAgent = "userAgent"
        const val bulletin = "boletin"
        const val customerId = "id_custom_user"
        const val facebookToken = "access_token_fb"
        const val googleToken = "access_token_google"
        const val type = "type"
        const val avatar = "avatar"
    }

    @SerializedName(value = Key.name)
    val name: String = ""

    @SerializedName(value = email, alternate = ["email"])
    val mail: String = ""

    @SerializedName(value = Key.password)
    val password: String = ""

    @SerializedName(value = Key.date)
    val date: String = ""

    @SerializedName(value = countryId, alternate = ["countryId"])
    val idPais: String = ""

    @SerializedName(value = townId, alternate = ["townId"])
    val idPoblacion: String = ""

    @SerializedName(value = regionId, alternate = ["regionId"])
    val idProvincia: String = ""

    @SerializedName(value = Key.role)
    val role: String = ""

    @SerializedName(value = facebookId, alternate = ["facebookId"])
    val fcb_id: String = ""

    @SerializedName(value = Key.userAgent)
    val userAgent: String = ""

    /**
     * The private setter leaves writes to Gson only; if neither "boletin" nor "bulletin" appears
     * in the JSON, it stays false.
     */
    @SerializedName(value = bulletin, alternate = ["bulletin"])
    var boletin: Boolean = false
        private set

    /**
     * The values are typed Any so that the Boolean stays a Boolean here. Retrofit turns each
     * FieldMap value into text with its string conversion, so boletin is posted as "true" or
     * "false". Every key is always present, and unset text fields are posted as empty values.
     */
    fun toFieldMap(): Map<String, Any> {
        return mapOf(
            Key.name to name,
            email to mail,
            Key.password to password,
            Key.date to date,
            countryId to idPais,
            townId to idPoblacion,
            regionId to idProvincia,
            Key.role to role,
            facebookId to fcb_id,
            bulletin to boletin,
            Key.userAgent to userAgent
        )
    }
}
