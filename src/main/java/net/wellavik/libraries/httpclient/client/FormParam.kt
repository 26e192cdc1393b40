package net.wellavik.libraries.httpclient.client

/** A key/value pair taken from a form-encoded request body. */
data class FormParam(
    val key: String,
    val value: String
)
