/*
 * Formats a number with the locale's grouping separator and no fraction digits, and Java can call
 * it as NumberFormatter.formatNumber.
 */
@file:JvmName("NumberFormatter")

package net.wellavik.launcher.commons.data.utils

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

fun formatNumber(number: Double, locale: Locale): String {
    val formatter = NumberFormat.getInstance(locale) as DecimalFormat
    // The pattern drops decimals using DecimalFormat's default half-even rounding, so 1234.5 gives
    // "1,234" in Locale.US and "1.234" in Locale.GERMANY.
    formatter.applyPattern("#,###")
    return formatter.format(number)
}
