/*
 * Holds sign-up data parsed by Gson, with camelCase alternates accepted for several keys, and
 * turns its text fields into multipart bodies for RemoteAuthService.signUp. toPartMap wraps every
 * String and Boolean field with toRequestBody under its wire name. The avatar file is kept apart,
 * because the service takes the file as its own nullable part.
 */
package net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.inputs

import com.google.gson.annotations.SerializedName
import java.io.File
import net.wellavik.libraries.httpclient.interfaces.RequestBodyConverter
import okhttp3.RequestBody

class RemoteSignUpInput : RequestBodyConverter {

    /**
     * Wire names used both by the Gson annotations and by toPartMap, so a renamed key must change
     * in one place only; an unqualified name such as countryId means "idPais".
     */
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
     * The private setter keeps outside code from changing the flag; Gson still writes it by
     * reflection when "boletin" or "bulletin" is present, otherwise it stays false.
     */
    @SerializedName(value = bulletin, alternate = ["bulletin"])
    var boletin: Boolean = false
        private set

    @SerializedName(value = customerId, alternate = ["customerId"])
    val id_custom_user: String = ""

    @SerializedName(value = facebookToken, alternate = ["facebookToken"])
    val access_token_fb: String = ""

    @SerializedName(value = googleToken, alternate = ["googleToken"])
    val access_token_google: String = ""

    @SerializedName(value = Key.type)
    val type: String = ""

    /**
     * Read from "avatar" only; it is not put into toPartMap.
     */
    @SerializedName(value = Key.avatar)
    var avatar: File? = null
        private set

    /**
     * Computed on each read, so every access builds a new map and new request bodies for all
     * fifteen fields. Empty fields are not dropped: a user who signs up without Facebook still
     * sends fcb_id and access_token_fb as empty parts, and boletin is always sent, defaulting to
     * false.
     */
    val toPartMap: Map<String, RequestBody>
        get() {
            return mapOf(
                Key.name to name.toRequestBody,
                email to mail.toRequestBody,
                Key.password to password.toRequestBody,
                Key.date to date.toRequestBody,
                countryId to idPais.toRequestBody,
                townId to idPoblacion.toRequestBody,
                regionId to idProvincia.toRequestBody,
                Key.role to role.toRequestBody,
                facebookId to fcb_id.toRequestBody,
                Key.userAgent to userAgent.toRequestBody,
                bulletin to boletin.toRequestBody,
                customerId to id_custom_user.toRequestBody,
                facebookToken to access_token_fb.toRequestBody,
                googleToken to access_token_google.toRequestBody,
                Key.type to type.toRequestBody
            )
        }

}
