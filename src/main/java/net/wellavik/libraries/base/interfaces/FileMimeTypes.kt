/*
 * Looks up a file's MIME type from its extension.
 */
package net.wellavik.libraries.base.interfaces

import java.io.File

interface FileMimeTypes {
    @Suppress("unused")
    fun File.toMimeType() : String? {
        // With no dot, lastIndexOf is -1, so the whole path is looked up.
        val fileExtension = path.substring(path.lastIndexOf(".")+1)
        return FileTypes.FileMimeTypes.fromExtension(fileExtension)?.mimeType
    }
}
