package net.wellavik.libraries.httpclient.interfaces

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Text parts of a multipart request, for inputs that send their fields as a part map. */
interface RequestBodyConverter {
    /**
     * Sends the string unchanged as a text/plain part.
     */
    val String.toRequestBody: RequestBody
        get() = toRequestBody("text/plain".toMediaTypeOrNull())

    /**
     * A Boolean goes out as the text "true" or "false".
     */
    val Boolean.toRequestBody: RequestBody
        get() = toString().toRequestBody
}
