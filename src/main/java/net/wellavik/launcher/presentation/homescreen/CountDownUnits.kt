/*
 * Supplies the divisors the presenter uses in its modulo steps, each computed once from TimeUnit
 * conversions: 24 hours per day, 60 minutes per hour and 60 seconds per minute.
 */
package net.wellavik.launcher.presentation.homescreen

import java.util.concurrent.TimeUnit

internal object CountDownUnits {
    private val HOURS_PER_DAY = TimeUnit.DAYS.toHours(1)
    private val MINUTES_PER_HOUR = TimeUnit.HOURS.toMinutes(1)
    private val SECONDS_PER_MINUTE = TimeUnit.MINUTES.toSeconds(1)

    fun getHoursPerDay(): Long {
        return HOURS_PER_DAY
    }

    fun getMinutesPerHour(): Long {
        return MINUTES_PER_HOUR
    }

    fun getSecondsPerMinute(): Long {
        return SECONDS_PER_MINUTE
    }

}
