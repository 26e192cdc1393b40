/*
 * Holds one split of a time gap into days, hours, minutes and seconds, together with the state it
 * was computed in, and turns each part into display text.
 */
package net.wellavik.launcher.presentation.homescreen

data class CountDown(
    val days: Long,
    val hours: Long,
    val minutes: Long,
    val seconds: Long, 
    val state: HomeScreenState
) {
    fun formatTwoDigits(value: Long): String {
        // Only 0 to 9 get a leading zero, so 7 gives "07", while 12 or -3 print unchanged.
        if (value in 0..9) {
            return "0$value"
        }

        return value.toString()
    }
    
    fun formatNumber(value: Long): String {
        return value.toString()
    }

    fun getDaysText(): String {
        return formatNumber(days)
    }

    fun getHoursText(): String {
        return formatTwoDigits(hours)
    }

    fun getMinutesText(): String {
        return formatTwoDigits(minutes)
    }

    fun getSecondsText(): String {
        return formatTwoDigits(seconds)
    }
}
