/*
 * Holds a snack bar's text, link, type and origin; @Keep keeps it through code shrinking.
 */
package net.wellavik.notifications

import androidx.annotation.Keep

@Keep
data class SnackBarConfig(val text: String?, val url: String?, val type: String, val origin: String)
