package net.wellavik.libraries.android.classes

import android.os.Environment

/** Kinds of media the app saves into the shared storage, with their MIME type and public folder. */
enum class MediaType(val mimeType: String, val directory: String) {
    /**
     * Each kind has one MIME type: images are JPEG, videos MP4.
     */
    IMAGE("image/jpeg", Environment.DIRECTORY_PICTURES),
    VIDEO("video/mp4", Environment.DIRECTORY_MOVIES)
}
