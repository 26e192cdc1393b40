/*
 * Holds a flat record of one HTTP call, covering request, response and outcome; every field has a
 * default, so HttpCallSummary() builds an empty one.
 */
package net.wellavik.framework.network.legacy_httpcallsummary

data class HttpCallSummary(
    val isNativeCall: Boolean = true,
    val isSuccessful: Boolean = false,
    val requestMethod: String = "",
    val url: String = "",
    val formParams: List<FormParam> = emptyList<FormParam>(),
    val responseCode: Int = 0,
    val responseBody: String = "",
    val message: String = "",
)
