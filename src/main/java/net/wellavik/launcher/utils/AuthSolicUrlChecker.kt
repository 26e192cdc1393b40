/*
 * Tells whether a URL carries the authsolic text, and compares two such URLs by their authsolic
 * query value, read through QueryParameterReader.
 */
package net.wellavik.launcher.utils

import android.text.TextUtils

object AuthSolicUrlChecker {
    private const val AUTHSOLIC_PARAM = "authsolic"
    private const val UREQ_PATH = "ureq.php"

    /**
     * This is a plain substring test, so the text anywhere in the URL counts, not only as a
     * parameter name.
     */
    fun isAuthSolicUrl(url: String?): Boolean = url != null && url.contains(AUTHSOLIC_PARAM)

    fun isAuthSolicUpload(url: String?): Boolean =
        url != null && url.contains(AUTHSOLIC_PARAM) && url.contains(UREQ_PATH)

    fun areSameAuthSolic(url1: String?, url2: String?): Boolean {
        if (!isAuthSolicUrl(url1) || !isAuthSolicUrl(url2)) return false
        val a = extractAuthSolic(url1)
        val b = extractAuthSolic(url2)
        // A missing or empty value never matches, so two URLs that both lack a value give false.
        return !TextUtils.isEmpty(a) && TextUtils.equals(a, b)
    }

    fun extractAuthSolic(url: String?): String? =
        QueryParameterReader.getQueryParameter(url, AUTHSOLIC_PARAM)
}
