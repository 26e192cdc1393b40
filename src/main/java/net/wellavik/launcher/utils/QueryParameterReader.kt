/*
 * Reads query parameters from URL strings without letting parse errors escape.
 */
package net.wellavik.launcher.utils

import android.net.Uri

object QueryParameterReader {

    fun getQueryParameter(url: String?, queryParameter: String): String? {
        return try {
            // A parse error gives an empty string, whereas an absent parameter gives null.
            Uri.parse(url).getQueryParameter(queryParameter)
        } catch (e: Exception) { "" }
    }

    fun isPasswordChange(url: String?): Boolean {
        return try {
            "1" == Uri.parse(url).getQueryParameter("changePass")
        } catch (e: Exception) {
            false
        }
    }
}
