/*
 * Holds one HTTP call's method, URL, form fields, status, body text and success flag, as filled by
 * toHttpCallSummary.
 */
package net.wellavik.libraries.httpclient.client

data class HttpCallSummary(
    var isNativeCall: Boolean = true,
    var isSuccessful: Boolean = false,
    var requestMethod: String = "",
    var url: String = "",
    var formParams: List<FormParam> = emptyList(),
    var responseCode: Int = 0,
    var responseBody: String = "",
    var message: String = ""
)
