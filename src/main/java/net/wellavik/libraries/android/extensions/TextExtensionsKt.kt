/*
 * Text helpers: two ways to parse HTML, one returning styled Spanned text and one returning plain
 * text, a MIME type lookup from a URL's file extension, and a cleanup that strips image extensions
 * and hyphens.
 */
package net.wellavik.libraries.android.extensions

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.webkit.MimeTypeMap

/**
 * Converts a string containing HTML into plain text by removing the wrapping HTML tags.
 */
fun String.fromHtml(): String {
    val converted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(this)
    }

    // toString drops all spans, leaving only the visible characters.
    return converted.toString()
}

@Suppress("Deprecation")
fun getMimeTypeFromUrl(url: String?): String? {
    // A URL ending in report.pdf gives "pdf", which maps to application/pdf.
    val extension = MimeTypeMap.getFileExtensionFromUrl(url)
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
}

fun stripImageExtensions(text: String?): String {
    return try {
        // Removes the extensions anywhere in the text, not only at the end, then turns hyphens
        // into underscores: "photo-1.png" becomes "photo_1"; null gives "".
        text?.replace(".png", "")
            ?.replace(".jpg", "")
            ?.replace(".jpeg", "")
            ?.replace("-", "_")
            .orEmpty()
    } catch (t: Throwable) {
        t.printStackTrace()
        ""
    }
}

fun String.toHtml(): Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
} else {
    Html.fromHtml(this)
}

fun String.htmlToPlainText(): String = fromHtml()

/**
 * Renamed because this extension compiles to a static getMimeTypeFromUrl(String) that would clash
 * with the top-level function it calls.
 */
@JvmName("getMimeTypeOfUrl")
fun String?.getMimeTypeFromUrl(): String? = getMimeTypeFromUrl(this)
