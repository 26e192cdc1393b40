/*
 * Sets the waits and the session count needed before asking for a review, as an abstract policy
 * with a standard variant and an update variant.
 */
package net.wellavik.launcher.reviews.data.utils

import java.util.concurrent.TimeUnit

abstract class ReviewTimingPolicy {
    abstract fun getFirstDelayMillis(): Long
    abstract fun getRepeatDelayMillis(): Long
    abstract fun getMinSessions(): Int

    /**
     * Defaults are 7 days for the first wait, 90 days between repeats and 8 sessions; only the
     * session count can change later, through setMinSessions.
     */
    class StandardTimingPolicy(
        private val firstDelay: Long = TimeUnit.DAYS.toMillis(7),
        private val repeatDelay: Long = TimeUnit.DAYS.toMillis(90),
        private var minSessions: Int = 8
    ) : ReviewTimingPolicy() {
        override fun getFirstDelayMillis() = firstDelay
        override fun getRepeatDelayMillis() = repeatDelay
        override fun getMinSessions() = minSessions

        fun setMinSessions(sessions: Int) {
            minSessions = sessions
        }
    }

    /**
     * Defaults are 2 days for both waits and 10 sessions, and none of them can be changed after
     * construction.
     */
    class UpdateTimingPolicy(
        private val firstDelay: Long = TimeUnit.DAYS.toMillis(2),
        private val repeatDelay: Long = TimeUnit.DAYS.toMillis(2),
        private var minSessions: Int = 10
    ) : ReviewTimingPolicy() {
        override fun getFirstDelayMillis() = firstDelay
        override fun getRepeatDelayMillis() = repeatDelay
        override fun getMinSessions() = minSessions
    }
}
