package net.wellavik.libraries.base.classes

import com.google.gson.annotations.SerializedName

/** The backend's reply envelopes: {"response": ...}, {"response": ..., "error": {...}}, {"result": ...}, {"results": ...}. */
data class PojoResponse<T>(@SerializedName("response") val response: T? = null)

data class PojoResponseAndError<T>(
    @SerializedName("response") val response: T? = null,
    @SerializedName("error") val error: Error? = null
) {
    /**
     * Both fields are optional; a reply without an error object leaves error null.
     */
    data class Error(@SerializedName("code") val code: Int? = null, @SerializedName("message") val message: String? = null)
}

/**
 * Gson fills fields by reflection, so a missing key leaves result null despite its non-null type.
 */
data class PojoResult<T>(@SerializedName("result") val result: T)

data class PojoResults<T>(@SerializedName("results") val results: T)

/** An upload's progress in percent, with the upload's result once it is done. */
data class Progression<T>(val percent: Float, val result: T? = null)

data class Link(val arrow: String? = null, val url: String? = null, val title: String? = null)

class PreferenceNotRecognizedException(message: String) : Exception(message)
