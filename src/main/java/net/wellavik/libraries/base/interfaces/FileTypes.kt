/*
 * Maps file extensions to the MIME types that uploads carry, through one enum nested in an
 * interface; callers find an entry with fromExtension.
 */
package net.wellavik.libraries.base.interfaces

/** The file types the app uploads, with their MIME types. */
@Suppress("EnumEntryName")
interface FileTypes {
    enum class FileMimeTypes(val extension: String, val mimeType: String) {
        AVI("avi", "video/x-msvideo"),
        BMP("bmp", "image/bmp"),
        DOC("doc", "application/msword"),
        DOCX("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
        GIF("gif", "image/gif"),
        HTM("htm", "text/html"),
        /**
         * Several MIME types appear twice (htm and html, jpeg and jpg, tif and tiff), so the table
         * reads from extension to type, not back.
         */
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
            /**
             * This is a linear search comparing extensions exactly, so case and dot matter. For
             * example, "pdf" finds PDF, while "PDF", ".pdf" or an unknown extension gives null.
             */
            fun fromExtension(extension:String) : FileMimeTypes? = values().firstOrNull { mimeType -> mimeType.extension == extension }
        }
    }
}
