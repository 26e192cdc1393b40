/*
 * Receives the retry taps that ConnectionErrorView forwards.
 */
package net.wellavik.planner.ui.views.connectionerror

interface RetryListener {
    fun onRetry()
}
