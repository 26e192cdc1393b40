/*
 * One header field name and value to add to requests.
 */
package net.wellavik.libraries.httpclient.client

data class HttpHeader(
    val httpField: String,
    val value: String
)
