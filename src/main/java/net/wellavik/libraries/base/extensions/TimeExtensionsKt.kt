package net.wellavik.libraries.base.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The receiver is read in seconds by default, so 1_000L gives a Date 1,000,000 ms after the epoch.
 */
@Suppress("unused")
fun Long.toDate(unit: TimeUnit = TimeUnit.SECONDS) = Date(unit.toMillis(this))

/**
 * Uses the same seconds default as toDate, so pass TimeUnit.MILLISECONDS for millisecond
 * timestamps.
 */
@Suppress("unused")
fun Long.formatTime(format: String, locale: Locale = Locale.getDefault(), timeUnit: TimeUnit = TimeUnit.SECONDS) =
		SimpleDateFormat(format, locale).format(Date(timeUnit.toMillis(this)))

@JvmName("formatTimeOf")
fun formatTime(time: Long, format: String): String = time.formatTime(format)

/** The time in seconds as a Date, for the date fields that show it. */
fun Long.formatTimeString(): Date = toDate()
