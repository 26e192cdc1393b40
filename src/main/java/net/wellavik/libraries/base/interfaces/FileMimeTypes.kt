package net.wellavik.libraries.base.interfaces

import java.io.File

@Suppress("EnumEntryName")
interface FileMimeTypes {
    enum class MimeType(val extension: String, val mimeType: String) {
        AVI("avi", "video/x-msvideo"),
        BMP("bmp", "image/bmp"),
        DOC("doc", "application/msword"),
        DOCX("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
        GIF("gif", "image/gif"),
        HTM("htm", "text/html"),
        HTML("html", "text/html"),
        JPEG("jpeg", "image/jpeg"),
        JPG("jpg", "image/jpeg"),
        MP4("mp4", "video/mp4"),
        PDF("pdf", "application/pdf"),
        PNG("png", "image/png"),
        PPT("ppt", "application/vnd.ms-powerpoint"),
        PPTX("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"),
        TIF("tif", "image/tiff"),
        TIFF("tiff", "image/tiff"),
        TXT("txt", "text/plain"),
        XLS("xls", "application/vnd.ms-excel"),
        XLSX("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")
        ;

        companion object {
            fun fromExtension(extension:String) : MimeType? = values().firstOrNull { mimeType -> mimeType.extension == extension }
        }
    }

    @Suppress("unused")
    fun File.toMimeType() : String? {
        // With no '.', the whole path is taken as the extension; matching is case-sensitive, so
        // "PNG" finds nothing.
        val fileExtension = path.substring(path.lastIndexOf(".")+1)
        // Returns null for an unknown extension.
        return MimeType.fromExtension(fileExtension)?.mimeType
    }
}
