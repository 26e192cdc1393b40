/*
 * Holds the fields of a review request in the shape the server expects. The Gson annotations let
 * Gson read either the snake_case or the camelCase names. toFieldMap gives the snake_case keys
 * that Retrofit sends as form fields.
 */
package net.wellavik.core.core_domain_review.data.datasources.remotereview.model

import com.google.gson.annotations.SerializedName

data class RemoteSendReviewInput(
    val review: String = "1",
    val comments: String = "",
    @SerializedName(value = "id_user", alternate = ["userId"])
    val id_user: String = "",
    @SerializedName(value = "version", alternate = ["appVersion"])
    val version: String = "",
    val system: String = "",
    val model: String = "",
    @SerializedName(value = "device_token", alternate = ["deviceToken"])
    val device_token: String = "",
) {

    /**
     * Keys are written literally, so renaming a property does not change its wire name, and all
     * seven fields are sent every time.
     */
    fun toFieldMap(): Map<String, String> {
        return mapOf(
            "review" to review,
            "comments" to comments,
            "id_user" to id_user,
            "version" to version,
            "system" to system,
            "model" to model,
            "device_token" to device_token,
        )
    }
}
