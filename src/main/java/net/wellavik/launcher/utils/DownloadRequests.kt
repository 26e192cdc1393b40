package net.wellavik.launcher.utils

/** An image a page asked to download, waiting for the storage permission. */
data class ImageDownloadRequest(val url: String)

/** A file a page asked to download, waiting for the storage permission. */
data class FileDownloadRequest(val url: String)
