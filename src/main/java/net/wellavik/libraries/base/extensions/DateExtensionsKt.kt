package net.wellavik.libraries.base.extensions

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The format is a DateFormat style constant, such as DateFormat.SHORT, not a pattern; the default
 * locale is read at call time.
 */
@Suppress("unused")
fun Date.toString(format: Int, locale: Locale = Locale.getDefault()): String =
	DateFormat.getDateInstance(format, locale).format(this)


/**
 * A new SimpleDateFormat is built per call, and an invalid pattern throws
 * IllegalArgumentException.
 */
@Suppress("unused")
fun Date.toString(format: String, locale: Locale = Locale.getDefault()): String =
	SimpleDateFormat(format, locale).format(this)
