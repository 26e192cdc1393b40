/*
 * Extensions that compare uris, classify document-provider uris, guess MIME types, open web uris
 * in a custom tab, and mainly turn a content or document uri into a local file path. getPath is
 * the hub: it branches on document authority and scheme, reads the MediaStore "_data" column
 * through getDataColumn, and falls back to copying the bytes into the uploads cache through
 * copyToUploadsCache or getDownloadsDocumentPath. toCacheFile and getFileName work out a display
 * name first and then copy into the app cache directory. The remaining top-level functions are
 * one-line aliases that delegate to these.
 */
package net.wellavik.libraries.android.extensions

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.browser.customtabs.CustomTabsIntent
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import net.wellavik.libraries.android.classes.createUniqueFile
import net.wellavik.libraries.android.classes.getFileNameFromUrl
import net.wellavik.libraries.android.classes.getUploadsCacheDir
import net.wellavik.libraries.android.classes.FileUtils
import net.wellavik.libraries.android.classes.toUploadsCacheFile

fun Uri.isEqual(uri: Uri, compareQuery: Boolean) = if (compareQuery) {
    scheme == uri.scheme
            && this.host == uri.host
            && path == uri.path
            && query == uri.query
} else {
    scheme == uri.scheme
            && this.host == uri.host
            && path == uri.path
}

/**
 * These authority checks match the providers' exact authority strings, and getPath uses them to
 * decide how to read a document id.
 */
fun Uri.isExternalStorageDocument() = "com.android.externalstorage.documents" == this.authority

fun Uri.isDownloadsDocument() = "com.android.providers.downloads.documents" == this.authority

fun Uri.isMediaDocument() = "com.android.providers.media.documents" == this.authority

/**
 * The resolver's answer wins. Only when it returns null is the type guessed from the extension in
 * the uri string, e.g. ".../photo.jpg" gives "image/jpeg"; null when neither source knows it.
 */
fun Uri.mimeType(contentResolver: ContentResolver): String? = contentResolver.getType(this)
    ?: this.toString().let {
        MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(it))
    }

fun Uri.openInCustomTabs(context: Context) =
    CustomTabsIntent.Builder().build().launchUrl(context, this)

/**
 * Copies the uri's content into filePath, truncating any existing file there. IO errors are
 * printed and swallowed, so a partly written file can remain. A null input stream leaves an empty
 * file, because len then starts at -1.
 */
private fun Uri.writeStreamToFile(resolver: ContentResolver, filePath: String) {
    var inputStream: InputStream? = null
    var outputStream: BufferedOutputStream? = null

    try {
        inputStream = resolver.openInputStream(this)
        outputStream = BufferedOutputStream(FileOutputStream(filePath, false))
        val buf = ByteArray(1024)
        var len = inputStream?.read(buf) ?: -1

        while (len != -1) {
            outputStream.write(buf, 0, len)
            len = inputStream?.read(buf) ?: -1
        }
    } catch (eo: IOException) {
        eo.printStackTrace()
    } finally {
        try {
            inputStream?.close()
            outputStream?.close()
        } catch (e1: IOException) {
            e1.printStackTrace()
        }
    }
}

/**
 * Reads the "_data" column of the first row, which holds a filesystem path on MediaStore-backed
 * providers. The result is null when there is no cursor or no row. getColumnIndexOrThrow throws
 * when the column is absent; getPath's content branch catches that and copies instead.
 */
private fun Uri.getDataColumn(resolver: ContentResolver, selection: String?, selectionArgs: Array<String>?): String? {
    var path: String? = null
    val column = "_data"
    val projection = arrayOf(column)
    val cursor = resolver.query(this, projection, selection, selectionArgs, null)

    if (cursor != null && cursor.moveToFirst()) {
        val column_index = cursor.getColumnIndexOrThrow(column)
        path = cursor.getString(column_index)
        cursor.close()
    }

    return path
}

/**
 * The name is looked up in order: the provider's DISPLAY_NAME (tried only when the resolver
 * reports a MIME type), then the last segment of getPath's result, then getFileNameFromUrl on the
 * uri string. The getPath step may copy the content into the uploads cache as a side effect.
 * File(...).name strips any directory part, e.g. "a/b.pdf" becomes "b.pdf".
 */
private fun getFileName(uri: Uri, context: Context): String? {
    if (context.contentResolver.getType(uri) != null) {
        val fileName = context.contentResolver.query(uri, null, null, null, null)?.let { cursor ->
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            cursor.moveToFirst()
            val name = cursor.getString(nameIndex)
            cursor.close()
            name
        }
        if (fileName != null) {
            return File(fileName).name
        }
    }
    return uri.getPath(context)?.let { File(it).name }
        ?: getFileNameFromUrl(uri.toString())
}

/**
 * Resolves a local file path for this uri, copying the content into the uploads cache
 * when the provider does not expose a direct path.
 */
fun Uri.getPath(context: Context): String? {
    val isDocumentUri = DocumentsContract.isDocumentUri(context, this)
    if (isDocumentUri) {
        if (isExternalStorageDocument()) {
            // External-storage ids look like "primary:Download/a.txt", which maps to the external
            // storage root plus "/Download/a.txt". Ids on other volumes fall through to the final
            // return null.
            val docId = DocumentsContract.getDocumentId(this)
            val split = docId.split(":".toRegex()).toTypedArray()
            if ("primary".equals(split[0], true)) {
                return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
            }
        } else if (isDownloadsDocument()) {
            return getDownloadsDocumentPath(context)
        } else if (isMediaDocument()) {
            // Media ids are "type:rowId", e.g. "image:42", which is looked up by _id in the
            // matching MediaStore collection. An unknown type gives null, not a copy.
            val docId = DocumentsContract.getDocumentId(this)
            val split = docId.split(":".toRegex()).toTypedArray()
            val contentUri = when (split[0]) {
                "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                else -> null
            }
            return contentUri?.getDataColumn(context.contentResolver, "_id=?", arrayOf(split[1]))
        } else {
            // Other document providers expose no path, so the content is copied into the uploads
            // cache.
            return copyToUploadsCache(context)
        }
    } else if ("content".equals(scheme, true)) {
        // Plain content uris try the _data column first. A null value, or any exception, leads to
        // a copy into the cache.
        return try {
            getDataColumn(context.contentResolver, null, null) ?: copyToUploadsCache(context)
        } catch (e: Exception) {
            e.printStackTrace()
            copyToUploadsCache(context)
        }
    } else if ("file".equals(scheme, true)) {
        // file uris already carry the filesystem path. Other schemes, such as http, give null.
        return path
    }
    return null
}

/**
 * A Downloads id is either "raw:" followed by an absolute path, e.g.
 * "raw:/storage/emulated/0/Download/a.pdf" returns "/storage/emulated/0/Download/a.pdf", or a
 * numeric row id that is tried against two downloads content uris.
 */
private fun Uri.getDownloadsDocumentPath(context: Context): String? {
    val id = DocumentsContract.getDocumentId(this)
    if (id != null && id.startsWith("raw:")) {
        return id.substring(4)
    }
    val contentUriPrefixes = arrayOf(
        "content://downloads/public_downloads",
        "content://downloads/my_downloads"
    )
    for (contentUriPrefix in contentUriPrefixes) {
        try {
            // A non-numeric id makes Long.valueOf throw, and the catch treats that like a miss.
            val contentUri = ContentUris.withAppendedId(Uri.parse(contentUriPrefix), java.lang.Long.valueOf(id))
            val path = contentUri.getDataColumn(context.contentResolver, null, null)
            if (path != null) {
                return path
            }
        } catch (e: Exception) {
            // Not resolvable through this provider, try the next one
        }
    }
    // When neither provider gives a path, the content is copied into a file that createUniqueFile
    // makes in the uploads cache dir. The file is named from DISPLAY_NAME, or else from the uri
    // string. A null file gives null.
    val displayName = context.contentResolver.query(this, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
        ?.use { c -> if (c.moveToFirst()) c.getString(0) else null }
    val fileName = (displayName ?: getFileNameFromUrl(toString()))?.let { File(it).name }
    val file = createUniqueFile(getUploadsCacheDir(context), fileName)
    if (file != null) {
        writeStreamToFile(context.contentResolver, file.absolutePath)
        return file.absolutePath
    }
    return null
}

/**
 * Copies the content into the uploads cache under the provider's display name, overwriting any
 * file of that name. A missing or empty cursor, a null input stream, or any exception gives null.
 */
private fun Uri.copyToUploadsCache(context: Context): String? {
    return try {
        val dir = getUploadsCacheDir(context)
        val projection = arrayOf(OpenableColumns.DISPLAY_NAME)
        val cursor = context.contentResolver.query(this, projection, null, null, null)
        if (cursor == null || !cursor.moveToFirst()) {
            // Thrown only to reach the catch below, which returns null.
            throw Exception()
        }
        val file = File(dir, File(cursor.getString(0)).name)
        val inputStream = context.contentResolver.openInputStream(this)
        if (inputStream != null) {
            val outputStream = FileOutputStream(file)
            val buf = ByteArray(1024)
            while (true) {
                val len = inputStream.read(buf)
                if (len == -1) {
                    break
                }
                outputStream.write(buf, 0, len)
            }
            inputStream.close()
            outputStream.close()
            cursor.close()
            file.path
        } else {
            null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Streams the HTTP response body into file through FileUtils. getInputStream throws IOException on
 * error statuses such as 404, so those return null. A non-HTTP scheme such as file fails the cast
 * with a ClassCastException that is not caught here.
 */
fun Uri.saveWebUriIntoFile(file: File?): File? {
    try {
        val myUrl = URL(this.toString())
        val conn = myUrl.openConnection() as HttpURLConnection
        conn.doInput = true
        conn.connect()
        FileUtils.copyInputStreamToFile(conn.inputStream, file)
    } catch (ioe: IOException) {
        ioe.printStackTrace()
        return null
    }
    return file
}

/**
 * The name comes from the resolver query when it returns a cursor, and otherwise from getFileName.
 * The copy lands in the cache dir, or in its dirName subfolder, and overwrites any file of that
 * name.
 */
fun Uri.toCacheFile(context: Context, dirName: String? = null): File? {
    fun getFile(name: String): File {
        var fileName = File(name).name
        if (dirName != null) {
            val dir = File(context.cacheDir, dirName)
            // mkdir creates only one level, so a nested dirName such as "a/b" needs "a" to exist
            // already.
            if (!dir.exists()) {
                dir.mkdir()
            }
            fileName = "$dirName/$fileName"
        }
        val file = File(context.cacheDir, fileName)
        val inputStream = context.contentResolver.openInputStream(this@toCacheFile)

        // use also handles a null stream; in that case the file is left empty and is still
        // returned.
        inputStream.use { input ->
            FileOutputStream(file).use { output ->
                input?.copyTo(output)
            }
        }
        return file
    }
    val cursor = context.contentResolver.query(
        this,
        null,
        null,
        null,
        null
    )
    // A cursor with no rows gives null, without trying getFileName.
    if (cursor != null) {
        return cursor.use {
            if (it.moveToFirst()) {
                val index = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val fileName = it.getString(index)
                getFile(fileName)
            } else {
                null
            }
        }
    }
    return getFileName(this, context)?.let { getFile(it) }
}

fun Uri.isSameAs(uri: Uri, compareQuery: Boolean): Boolean = isEqual(uri, compareQuery)

/** Opens the uri outside the app's own screens, in a custom tab. */
fun Uri.openExternally(context: Context) = openInCustomTabs(context)

/**
 * Behaves exactly as getPath, including the possible copy into the uploads cache.
 */
fun Uri.getRealPath(context: Context): String? = getPath(context)

fun resolveFilePath(uri: Uri, context: Context): String? = uri.getPath(context)

/** A copy of the picked content in the uploads cache, which deleteUploadFile clears after sending. */
fun copyToFile(uri: Uri, context: Context): File? = uri.toUploadsCacheFile(context)

/** Downloads the web uri into file; null when that fails. */
fun copyUriToFile(uri: Uri, file: File?): File? = uri.saveWebUriIntoFile(file)
