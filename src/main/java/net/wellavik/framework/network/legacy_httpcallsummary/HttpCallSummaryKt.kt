/*
 * Turns an OkHttp response into an HttpCallSummary by copying the request method, URL and any form
 * fields along with the status and body text.
 */
package net.wellavik.framework.network.legacy_httpcallsummary

import okhttp3.FormBody
import okhttp3.Response

fun Response.toHttpCallSummary(): HttpCallSummary {
    val requestMethod = request().method()
    val url = request().url().toString()
    val formParams: MutableList<FormParam> = ArrayList<FormParam>()
    val requestBody = request().body()
    // Only FormBody request bodies yield parameters, and they are kept in their encoded form; JSON
    // or multipart bodies leave formParams empty.
    if (requestBody is FormBody) {
        val size = requestBody.size()
        for (i in 0 until size) {
            val key = requestBody.encodedName(i)
            val value = requestBody.encodedValue(i)
            formParams.add(FormParam(key, value))
        }
    }

    var responseBody = ""
    try {
        // peekBody with no byte limit copies the body without consuming it, so the caller can
        // still read it; a failed read leaves the body empty.
        responseBody = this.peekBody(Long.MAX_VALUE).string()
    } catch (_: Throwable) {
    }
    val isSuccessful = this.isSuccessful
    val responseCode = this.code()

    return HttpCallSummary(
        true,
        isSuccessful,
        requestMethod,
        url,
        formParams,
        responseCode,
        responseBody,
        "",
    )
}
