/*
 * Answers a WebView request for a font URI with a font bundled as an app font resource. It returns
 * null when the URI has no path or no matching resource exists.
 */
package net.wellavik.launcher.commons.utils

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.webkit.WebResourceResponse
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.HashMap
import java.util.Locale

object FontResolver {

    fun loadFontResponse(context: Context, fontUri: Uri): WebResourceResponse? {
        val fontType = "font/opentype"

        fontUri.path ?: return null

        val fontPath = fontUri.path!!
        // Example: "/assets/fonts/Open-Sans.ttf" becomes "OpenSans" and then "opensans", which is
        // looked up as a font resource of that name.
        val rawName = File(fontPath).nameWithoutExtension.replace("-", "")
        val fontName = rawName.lowercase(Locale.getDefault())

        var id: Int
        var inputStream: InputStream? = null

        try {
            // Returns 0 when no resource matches. openRawResource(0) then throws
            // Resources.NotFoundException, which is caught below and yields null.
            id = context.resources.getIdentifier(fontName, "font", context.packageName)
            inputStream = context.resources.openRawResource(id)

            Timber.d("Loading from assets: %s", fontName)
            // The constructor taking a status and headers exists only from Lollipop on, so older
            // devices get the plain form without headers.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                var header = HashMap<String, String>()
                header["Access-Control-Allow-Origin"] = "*"
                header["Cache-Control"] = "max-age=2629000" //30 days

                WebResourceResponse(fontType, "UTF-8", 200, "OK",
                    header,
                    inputStream)
            } else {
                WebResourceResponse(fontType, "UTF-8", inputStream)
            }
        } catch (e: IOException) {
            Timber.e(e, "Error loading %s from assets: %s", inputStream, e.message)
        } catch (e: Resources.NotFoundException) {
            Timber.e("Error loading %s from assets", fontUri)
        }
        return null
    }
}
