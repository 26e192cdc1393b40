package net.wellavik.launcher.commons.utils

import android.content.Context
import net.wellavik.launcher.commons.data.utils.PrefsHelper
import java.util.concurrent.TimeUnit

/**
 * Utility for managing bottom alert delay state and click tracking.
 */
object BottomAlertState {

    private const val DELAY_PREFIX = "BOTTOM_ALERT_DELAY_"
    private const val CLICKED_PREFIX = "BOTTOM_ALERT_CLICKED_"
    private const val CLOSE_CLICKED_PREFIX = "BOTTOM_ALERT_CLOSE_CLICKED_"

    // In-memory record of the clicks made while the process is alive
    private val clickedTimes = mutableMapOf<String, Long>()
    private val closeClickedTimes = mutableMapOf<String, Long>()

    /**
     * Marks an alert as clicked and saves the timestamp.
     *
     * @param context Context used to access the preferences
     * @param alertType Type identifier
     */
    fun markClicked(context: Context, alertType: String) {
        // Stored in seconds, matching the delay values it is compared against.
        val timestamp = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        val key = "$CLICKED_PREFIX$alertType"

        PrefsHelper.putLong(context, key, timestamp)
        clickedTimes[alertType] = timestamp
    }

    /**
     * Marks an alert's close button as clicked and saves the timestamp.
     *
     * @param context Context used to access the preferences
     * @param alertType Type identifier
     */
    fun markCloseClicked(context: Context, alertType: String) {
        val timestamp = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        val key = "$CLOSE_CLICKED_PREFIX$alertType"

        PrefsHelper.putLong(context, key, timestamp)
        closeClickedTimes[alertType] = timestamp
    }

    /**
     * Gets the last time an alert or its close button was clicked.
     *
     * @param context Context used to access the preferences
     * @param alertType Type identifier
     * @return Unix timestamp in seconds, or 0 if never clicked
     */
    private fun getLastAlertTime(
        context: Context,
        alertType: String
    ): Long {
        val clickedKey = "$CLICKED_PREFIX$alertType"
        val closeKey = "$CLOSE_CLICKED_PREFIX$alertType"

        val lastClicked = if (PrefsHelper.contains2(context, clickedKey)) {
            PrefsHelper.getLongOrZero(context, clickedKey)
        } else {
            0L
        }

        val lastCloseClicked = if (PrefsHelper.contains2(context, closeKey)) {
            PrefsHelper.getLongOrZero(context, closeKey)
        } else {
            0L
        }

        // A missing key counts as 0, so either kind of click alone is enough to start the delay.
        return maxOf(lastClicked, lastCloseClicked)
    }

    /**
     * Checks if an alert should be shown based on delay and click history.
     *
     * Logic:
     * 1. If no delay is stored: Show
     * 2. If the stored delay is not positive: Show only if not clicked in this process
     * 3. If the stored delay is positive: Show only if the delay has passed since the last click
     *
     * @param context Context used to access the preferences
     * @param alertType Type identifier
     * @return true if alert should be displayed, false otherwise
     */
    fun shouldShowAlert(
        context: Context,
        alertType: String
    ): Boolean {
        val delayKey = "$DELAY_PREFIX$alertType"

        // Without a stored delay the alert is always shown
        if (!PrefsHelper.contains2(context, delayKey)) {
            return true
        }

        val delaySeconds = PrefsHelper.getLongOrZero(context, delayKey)

        // If no delay is set, show alert only if never clicked
        if (delaySeconds <= 0) {
            // Only in-memory clicks count here, so after a process restart an alert with a
            // non-positive delay is shown again.
            return !clickedTimes.containsKey(alertType) && !closeClickedTimes.containsKey(alertType)
        }

        // Check if delay has passed since last click
        val currentTimestamp = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        // Uses the later of the two stored click times; a never-clicked alert counts as 0, so it
        // shows.
        val lastAlertTimestamp = getLastAlertTime(context, alertType)

        // Strictly greater, so the delay must fully elapse. Example: delay 3600, last click 1000:
        // at 4600 it stays hidden (1000 > 1000 is false), at 4601 it shows.
        return (currentTimestamp - delaySeconds) > lastAlertTimestamp
    }

    /**
     * Saves the delay time for an alert.
     *
     * @param context Context used to access the preferences
     * @param alertType Type identifier
     * @param delaySeconds Delay duration in seconds
     */
    fun saveAlertDelay(
        context: Context,
        alertType: String,
        delaySeconds: Long?
    ) {
        // A null delay leaves any stored delay untouched; nothing here removes a stored delay.
        delaySeconds?.let {
            val delayKey = "$DELAY_PREFIX$alertType"
            PrefsHelper.putLong(context, delayKey, it)
        }
    }
}
