/*
 * Single-action contract that SendLinkViewModel implements to start loading tracking info.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.sendlink.viewmodel

interface SendLinkEvents {
    fun loadTrackingInfo()
}
