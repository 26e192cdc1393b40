/*
 * Ten days in milliseconds, the wait after a recorded click before the layer shows again.
 */
package net.wellavik.core.core_domain_updateapplayer.data.model

import java.util.concurrent.TimeUnit

private const val THRESHOLD_DAYS = 10L

internal object AppLayerThreshold {
    val thresholdMillis: Long = TimeUnit.DAYS.toMillis(THRESHOLD_DAYS)
}
