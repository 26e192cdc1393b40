package net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model

import com.google.gson.annotations.SerializedName

/** Base of the auth replies: a 2xx body may still carry the backend's error. */
open class RemoteResponse(
    @SerializedName("error") val error: Error? = null
) {
    /**
     * Both fields are nullable; a body without an error object leaves error null.
     */
    class Error(
        @SerializedName("code") val code: Int? = null,
        @SerializedName("message") val message: String? = null
    )
}
