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

fun Date.format(pattern: String): String = toString(pattern)

fun Date.formatDatePattern(pattern: String): String = toString(pattern)

/** [style] is a DateFormat style such as DateFormat.LONG. */
fun Date.formatDate(style: Int): String = toString(style)

/** The receiver is a time in seconds, as the backend sends dates. */
fun Long.formatDate(pattern: String): String = toDate().toString(pattern)

/** The date written in [pattern] in the default locale, or null when the text doesn't match it. */
fun String.parseDate(pattern: String): Date? = try {
	SimpleDateFormat(pattern, Locale.getDefault()).parse(this)
} catch (e: java.text.ParseException) {
	null
}

fun String.toDate(pattern: String): Date? = parseDate(pattern)
