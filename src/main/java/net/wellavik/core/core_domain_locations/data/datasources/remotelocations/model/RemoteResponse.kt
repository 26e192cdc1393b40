package net.wellavik.core.core_domain_locations.data.datasources.remotelocations.model

import com.google.gson.annotations.SerializedName

/** Base of the locations replies: a 2xx body may still carry the backend's error. */
internal open class RemoteResponse(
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
