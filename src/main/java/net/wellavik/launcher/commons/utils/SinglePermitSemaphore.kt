/*
 * A semaphore that holds at most one permit. The overloads taking a permit count throw, and
 * release adds a permit only when none is available, so extra releases are ignored.
 */
package net.wellavik.launcher.commons.utils

import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

class SinglePermitSemaphore @JvmOverloads constructor(fair: Boolean = false) : Semaphore(1, fair) {

    override fun acquire(permits: Int) {
        throw NoSuchMethodError("Only one permit is permitted. Use acquire() instead.")
    }

    override fun acquireUninterruptibly(permits: Int) {
        throw NoSuchMethodError("Only one permit is permitted. Use acquireUninterruptibly() instead.")
    }

    /**
     * Synchronized so two releasers cannot both see zero and raise the count to two. Example:
     * acquire leaves 0, release makes it 1, and a second release keeps it at 1.
     */
    @Synchronized
    override fun release() {
        if (availablePermits() == 0) {
            super.release()
        }
    }

    override fun tryAcquire(permits: Int): Boolean {
        throw NoSuchMethodError("Only one permit is permitted. Use tryAcquire() instead.")
    }

    override fun tryAcquire(permits: Int, timeout: Long, unit: TimeUnit): Boolean {
        throw NoSuchMethodError("Only one permit is permitted. Use tryAcquire(timeout, unit) instead.")
    }

    override fun release(permits: Int) {
        throw NoSuchMethodError("Only one permit is permitted. Use release() instead.")
    }

}
