/*
 * Builds an HttpCallSummary from an OkHttp response, copying form fields only when the request
 * body is a FormBody.
 */
package net.wellavik.libraries.httpclient.client

import okhttp3.FormBody
import okhttp3.RequestBody
import okhttp3.Response

fun Response.toHttpCallSummary(): HttpCallSummary {
    val requestMethod: String = request.method
    val urlString: String = request.url.toString()
    val formParams = mutableListOf<FormParam>()
    val requestBody: RequestBody? = request.body
    if (requestBody is FormBody) {
        val formBody: FormBody = requestBody
        for (i in 0 until formBody.size) {
            formParams.add(FormParam(formBody.name(i), formBody.value(i)))
        }
    }
    val requestResult: String = try {
        // peekBody copies the body without consuming it, so the caller can still read the
        // response; any failure leaves the body text empty.
        this.peekBody(Long.MAX_VALUE).string()
    } catch (e: Throwable) {
        ""
    }
    return HttpCallSummary(true, isSuccessful, requestMethod, urlString, formParams, code, requestResult, "")
}
