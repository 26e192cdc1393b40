/*
 * Lets a fragment consume back presses; true means handled.
 */
package net.wellavik.planner.multi.auth.activities.auth

interface BackHandler {
    fun handleBackPress(): Boolean
}
