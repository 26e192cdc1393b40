/*
 * Contract for the pending-guests screen, which adds retry handling from RetryListener and exposes
 * its view state. It also receives the guest ids to show, each confirm or reject result, and a
 * loading signal.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.pending.viewmodel

import androidx.lifecycle.LiveData
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.ui.views.connectionerror.RetryListener

internal interface PendingGuestsView : RetryListener {
    fun getViewState(): LiveData<ViewState<*>>
    fun showGuestIds(guestIds: List<Int>)
    fun onGuestConfirmed(guestId: Int)
    fun onGuestRejected(guestId: Int)
    fun showLoading()
}
