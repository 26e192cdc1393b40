package net.wellavik.launcher.commons.legacycode.api.models

import com.google.gson.annotations.SerializedName

/**
 * Envelope of the legacy (Retrofit 1) API: the payload in result, or an error.
 */
class Result<T>(
    @SerializedName("result")
    val result: T? = null,
    @SerializedName("error")
    val error: Any? = null
)
