/*
 * Builds a multipart form part from a file and labels it image/jpeg, whatever the file holds.
 */
package net.wellavik.libraries.httpclient.interfaces

import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/** File parts of a multipart request. */
interface MultipartBodyConverter {
    /**
     * partName names the form field. fileName is the name sent to the server, not the file's own
     * name.
     */
    fun File.toJPGMultipartBody(partName: String, fileName: String): MultipartBody.Part =
        MultipartBody.Part.createFormData(partName, fileName, asRequestBody("image/jpeg".toMediaTypeOrNull()))
}
