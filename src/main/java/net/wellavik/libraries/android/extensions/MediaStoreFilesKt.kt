/*
 * Copies a local file into the shared MediaStore downloads collection, looks up or registers an
 * image file's content URI, and checks whether a file sits under a named subdirectory of the app
 * cache. The copy first inserts a downloads row with name, MIME type and size, then streams the
 * file's bytes into the URI that insert returned. The image lookup queries the images collection
 * by absolute path and only inserts a new row when nothing matches and the file exists.
 */
package net.wellavik.libraries.android.extensions

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

/**
 * Copy a file to the MediaStore downloads folder and returns the URI
 * on success. Returns null if the downloads entry could not be created.
 */
@Throws(IOException::class)
fun File.copyFileToDownloadsFolder(contentResolver: ContentResolver): Uri? {
    val file = Uri.fromFile(this)
    val mimeType = file.mimeType(contentResolver)
    val content = ContentValues()
    content.put(
        MediaStore.MediaColumns.DISPLAY_NAME, name
    )
    content.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
    content.put(MediaStore.MediaColumns.SIZE, length())
    val contentUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
    // Insert yields null when no row can be made; the copy is skipped and that null is returned.
    val downloadUri = contentResolver.insert(contentUri, content)
    downloadUri?.let { savedUri ->
        contentResolver.openOutputStream(savedUri).use { out ->
            val BUFFER = 1024
            val data = ByteArray(BUFFER)
            val input: InputStream = FileInputStream(absoluteFile)
            val origin = BufferedInputStream(input)
            var count: Int
            // Reads up to 1024 bytes per pass until -1; a 2500-byte file is written as 1024, 1024,
            // then 452 bytes.
            while (origin.read(data, 0, BUFFER).also { count = it } != -1) {
                // openOutputStream may give null, in which case every write and flush is skipped
                // and the returned URI points at an empty entry.
                out?.write(data, 0, count)
            }
            out?.flush()
            origin.close()
        }
    }
    return downloadUri
}

/**
 * Gets the content:// URI from the given corresponding path to a file
 * Returns null if file is not existing
 */
fun File.getImageContentUri(contentResolver: ContentResolver): Uri? {
    val filePath = absolutePath
    // Matches rows whose DATA column equals this file's absolute path exactly.
    val cursor = contentResolver.query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        arrayOf(MediaStore.Images.Media._ID),
        MediaStore.Images.Media.DATA + "=? ",
        arrayOf(filePath), null
    )
    return if (cursor != null && cursor.moveToFirst()) {
        val id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
        cursor.close()
        // The row id is appended to the collection URI, so id 42 gives the images URI ending in
        // /42.
        Uri.withAppendedPath(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(
                id
            )
        )
    } else if (exists()) {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DATA, filePath)
        // The new row carries only the path; the insert's URI, possibly null, is returned as is.
        contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
        )
    } else {
        null
    }
}

/**
 * Walks the ancestors of this file, not the file itself, comparing each absolute path with the
 * cache dir path plus "/" plus cacheSubDir. For a file at cache/images/a.png and cacheSubDir
 * "images" the parent matches and it returns true; the directory cache/images itself returns
 * false.
 */
fun File.isFileFromSubCacheDir(
    context: Context,
    cacheSubDir: String,
): Boolean {
    var currentFile = this
    while (currentFile.parentFile !== null) {
        currentFile = currentFile.parentFile
        val path = currentFile.absolutePath
        val targetPath = "${context.cacheDir.absolutePath}/$cacheSubDir"
        if (path == targetPath) {
            return true
        }
    }
    return false
}

/**
 * The extension compiles to a static copyFileToDownloadsFolder(File, ContentResolver), the same
 * JVM signature as this function, so the rename avoids a clash.
 */
@JvmName("copyFileToDownloadsFolderOf")
@Throws(IOException::class)
fun copyFileToDownloadsFolder(file: File, contentResolver: ContentResolver): Uri? =
    file.copyFileToDownloadsFolder(contentResolver)
