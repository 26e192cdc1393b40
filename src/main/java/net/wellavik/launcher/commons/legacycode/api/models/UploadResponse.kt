package net.wellavik.launcher.commons.legacycode.api.models

import com.google.gson.annotations.SerializedName

/**
 * Reply of the web uploader: errorCode 0 on success, with the URL the web view loads next.
 */
class UploadResponse(
    @SerializedName("errorCode")
    val errorCode: Int = 0,
    @SerializedName("callback")
    val callback: String? = null
)
