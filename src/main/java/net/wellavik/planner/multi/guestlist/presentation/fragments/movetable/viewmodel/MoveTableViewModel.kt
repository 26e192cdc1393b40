/*
 * Defines the move-table view model: the caller picks or clears a target table and then moves
 * guests, with loading, error and content states pushed through viewState, while getTableInfo
 * builds the table lists.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.viewmodel

import io.reactivex.Observable
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.model.GuestTableInfo

interface MoveTableViewModel : RxDisposableOwner {
    val viewState: Observable<ViewState<*>>
    fun selectTable(tableId: Int)
    fun clearSelectedTable()
    fun moveGuestsToTable()
    fun getTableInfo(): GuestTableInfo
}
