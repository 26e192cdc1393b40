/*
 * Helpers for writing images and for choosing media and cache locations. saveBitmap can rotate a
 * bitmap by the EXIF orientation read from a source file, then writes it as JPEG. createMediaUri
 * picks a name from the current time and returns either a new MediaStore row (Android Q and later)
 * or a file Uri in the public folder. The upload helpers copy into, delete from and locate the
 * cache's "uploads" folder, and they must all use that same folder name. Extension and
 * JvmName-tagged wrappers forward to the plain functions, so both call styles share one
 * implementation.
 */
package net.wellavik.libraries.android.classes

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import net.wellavik.libraries.android.extensions.isFileFromSubCacheDir
import net.wellavik.libraries.android.extensions.toCacheFile
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Without sourcePath the bitmap is written unchanged. With it, a copy is drawn through a matrix
 * that holds the EXIF rotation, or no rotation when applyExifRotation is false or the tag can't be
 * read. quality goes straight to JPEG compression. Every failure while copying, opening or writing
 * is swallowed, so callers get nothing to check and outputFile may be absent or partly written.
 */
fun saveBitmap(bitmap: Bitmap, sourcePath: String?, outputFile: File, quality: Int, applyExifRotation: Boolean) {
    var fos: FileOutputStream? = null
    try {
        var bitmapToSave = bitmap
        if (sourcePath != null) {
            val matrix = Matrix()
            if (applyExifRotation) {
                try {
                    val exif = ExifInterface(sourcePath)
                    // A missing tag reads as 0, which matches no case below, so the matrix stays
                    // identity; mirrored orientations also fall through unchanged.
                    val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
                    when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
                        ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
                        ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(270f)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // filter = true smooths the resampling; for example, a 400x300 bitmap with a 90°
            // matrix comes out 300x400.
            bitmapToSave = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
        fos = FileOutputStream(outputFile)
        bitmapToSave.compress(Bitmap.CompressFormat.JPEG, quality, fos)
        fos.flush()
    } catch (e: Exception) {
    } finally {
        // Closing in finally releases the stream even when compress or flush throws.
        try {
            fos?.close()
        } catch (ioEx: IOException) {
        }
    }
}

/**
 * The display name carries the local time to the second, so two calls in the same second produce
 * the same name. On Q and later a row is inserted under RELATIVE_PATH and the resolver's Uri is
 * returned, or null if the insert fails; no bytes are written here. On earlier releases the call
 * only makes sure the public directory exists and returns a file Uri for a file that this call
 * does not create.
 */
fun createMediaUri(
    contentResolver: ContentResolver,
    subfolder: String = "",
    type: MediaType = MediaType.IMAGE
): Uri? {
    val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
    val fileName = when (type) {
        MediaType.IMAGE -> "IMG_$timestamp.jpg"
        MediaType.VIDEO -> "VID_$timestamp.mp4"
    }
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, type.mimeType)
            // With the default empty subfolder, the relative path still ends in a separator.
            put(MediaStore.MediaColumns.RELATIVE_PATH, type.directory + File.separator + subfolder)
        }
        when (type) {
            MediaType.IMAGE -> contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            MediaType.VIDEO -> contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)
        }
    } else {
        val directory = File(Environment.getExternalStoragePublicDirectory(type.directory), subfolder)
        // Returns null when the folder is missing and can't be created.
        if (!directory.exists() && !directory.mkdirs()) return null
        val file = File(directory, fileName)
        Uri.fromFile(file)
    }
}

/**
 * Passes the same "uploads" subfolder that deleteUploadFile and getUploadsCacheDir use.
 */
fun Uri.toUploadsCacheFile(context: Context): File? = toCacheFile(context, "uploads")

fun deleteUploadFile(context: Context, f: File) {
    // Only files that isFileFromSubCacheDir places in "uploads" are deleted; other files are left
    // alone, and the result of delete is ignored.
    if (f.isFileFromSubCacheDir(context, "uploads") && f.exists()) {
        f.delete()
    }
}

/**
 * Returns null for a null name, when createNewFile finds the name already taken, or on
 * IOException; otherwise the returned file exists on disk.
 */
fun createUniqueFile(directory: File, fileName: String?): File? {
    if (fileName == null) return null

    var file = File(directory, fileName)
    if (file.exists()) {
        // index > 0 keeps a leading dot as part of the name: ".env" becomes ".env(1)", while
        // "a.tar.gz" becomes "a.tar(1).gz".
        val index = fileName.lastIndexOf('.')
        val name = if (index > 0) fileName.substring(0, index) else fileName
        val ext = if (index > 0) fileName.substring(index) else ""
        var count = 0
        // Appends "(n)" before the extension until an unused name is found
        while (file.exists()) {
            // With photo.jpg and photo(1).jpg already taken, count reaches 2 and the result is
            // photo(2).jpg.
            count++
            val newName = "$name($count)$ext"
            file = File(directory, newName)
        }
    }

    return try {
        // createNewFile returns false if another writer took the name after the existence check.
        if (file.createNewFile()) file else null
    } catch (e: IOException) {
        null
    }
}

fun String.getFileNameFromPath(): String {
    // "a/b/c.txt" gives "c.txt"; with no slash, lastIndexOf is -1, so the whole string comes back,
    // and a trailing slash gives "".
    return substring(lastIndexOf('/') + 1)
}

fun getUploadsCacheDir(context: Context): File {
    return File(context.cacheDir, "uploads").apply {
        // The result of mkdirs is ignored, so the returned directory may not exist.
        if (!exists()) mkdirs()
    }
}

/** The last path segment of a URL, without its query or fragment; null when there is none. */
fun getFileNameFromUrl(url: String?): String? =
    url?.substringBefore('#')?.substringBefore('?')?.substringAfterLast('/')?.takeIf { it.isNotEmpty() }

object FileUtils {
    /** Writes the whole stream into [file] (nothing when it is null) and closes the stream. */
    @JvmStatic
    fun copyInputStreamToFile(input: java.io.InputStream, file: File?) {
        // outputStream creates or truncates the file, and use closes the input even when file is
        // null.
        input.use { stream -> file?.outputStream()?.use { stream.copyTo(it) } }
    }
}

/**
 * JvmName avoids a clash with the top-level saveBitmap, which has the same static signature.
 */
@JvmName("saveBitmapTo")
fun Bitmap.saveBitmap(sourcePath: String?, outputFile: File, quality: Int, applyExifRotation: Boolean) =
    saveBitmap(this, sourcePath, outputFile, quality, applyExifRotation)

/**
 * Renamed for the same signature clash with the top-level createMediaUri.
 */
@JvmName("createMediaUriIn")
fun ContentResolver.createMediaUri(subfolder: String = "", type: MediaType = MediaType.IMAGE): Uri? =
    createMediaUri(this, subfolder, type)

/** A new MediaStore entry of [type] in [subfolder] of the type's public folder. */
fun ContentResolver.insertMediaUri(subfolder: String, type: MediaType): Uri? = createMediaUri(this, subfolder, type)

/**
 * Renamed because it would compile to the same signature as deleteUploadFile(Context, File).
 */
@JvmName("deleteUploadFileIn")
fun Context.deleteUploadFile(f: File) = deleteUploadFile(this, f)

/**
 * Renamed to avoid the top-level getUploadsCacheDir's signature.
 */
@JvmName("getUploadsCacheDirOf")
fun Context.getUploadsCacheDir(): File = getUploadsCacheDir(this)
