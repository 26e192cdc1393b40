/*
 * Holds a guest selection and runs bulk actions on it. setGroups filters and rebuilds the incoming
 * groups and collects guests already flagged as selected. publishGroups only posts what setGroups
 * stored, so calling it first posts an empty list. Deletion, removal and status change each post
 * Loading, then call a use case on the IO scheduler and turn any thrown error into a Failure. Each
 * then sets a Content or Error state on the main thread.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.guestselector.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.domain.guest.usecases.deleteguest.DeleteGuestError
import net.wellavik.core.domain.guest.usecases.deleteguest.DeleteGuestUseCase
import net.wellavik.core.domain.guest.usecases.editgueststatusforevent.EditGuestStatusError
import net.wellavik.core.domain.guest.usecases.editgueststatusforevent.EditGuestStatusUseCase
import net.wellavik.core.domain.guest.usecases.removeguestfromevent.RemoveGuestError
import net.wellavik.core.domain.guest.usecases.removeguestfromevent.RemoveGuestUseCase
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.child.GuestBridge
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.GuestListGroupItem
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.fragments.guestselector.model.SelectorError
import net.wellavik.planner.multi.guestlist.presentation.fragments.guestselector.model.SelectorState

/**
 * guestListId may be null; removal and status change then return silently, while deletion never
 * reads it. Schedulers and disposables come from the delegated RxDisposableOwner.
 */
class GuestSelectorViewModel(
    private val guestListId: Int?,
    private val deleteGuestUC: DeleteGuestUseCase,
    private val removeGuestFromEventUC: RemoveGuestUseCase,
    private val editGuestStatusForEventUC: EditGuestStatusUseCase
) : ViewModel(), GuestSelectorContract, RxDisposableOwner by DefaultRxDisposableOwner() {

    private var groups: List<GuestListGroupItem> = emptyList()
    /**
     * Exposed by getSelectedGuests and handed to SelectorState.DeletedGuests as this same list, so
     * later changes show through both.
     */
    private val selectedGuests: MutableList<Guest> = mutableListOf()
    private val viewState by lazy { MutableLiveData<ViewState<*>>() }

    override fun getState(): MutableLiveData<ViewState<*>> = viewState

    override fun getGuestListId(): Int? = guestListId

    override fun selectGuest(guest: Guest) {
        guest.isSelected = true
        // Matching by id keeps one entry per guest even when another Guest instance with the same
        // id is passed.
        if (selectedGuests.none { it.id == guest.id }) {
            selectedGuests.add(guest)
        }
    }

    override fun deselectGuest(guest: Guest) {
        // The flag is cleared even when the guest was never in the list.
        guest.isSelected = false
        if (selectedGuests.any { it.id == guest.id }) {
            selectedGuests.remove(guest)
        }
    }

    override fun publishGroups() { viewState.postValue(ViewState.Content(SelectorState.Groups(groups))) }

    override fun setGroups(value: List<GuestListGroupItem>) {
        // Keeps only groups with at least one GuestBridge holding a guest; null subItems or only
        // guest-less bridges drop the group.
        val parentGroups = value.filter {
            it.subItems?.filterIsInstance<GuestBridge>()?.any { item ->
                item.guest != null
            } == true
        }
        // Example: group A holds selected guest 1 and a guest-less bridge, and group B holds no
        // guests. B is dropped, A is rebuilt with guest 1's bridge only, and guest 1 is added to
        // selectedGuests.
        val regrouped = regroupGuests(parentGroups)
        addSelectedGuests(regrouped)
        groups = regrouped
    }

    /**
     * New group items keep only GuestBridge sub-items with a non-null guest, and false is passed
     * as the third argument.
     */
    private fun regroupGuests(list: List<GuestListGroupItem>) = list.map { group ->
        GuestListGroupItem(group.guestListGroup, group.subItems
            ?.filterIsInstance<GuestBridge>()
            ?.filter { it.guest != null }, false)
    }

    private fun addSelectedGuests(list: List<GuestListGroupItem>) {
        val selected = mutableListOf<Guest>()
        list.forEach { group ->
            val selectedInGroup = group.subItems?.filterIsInstance<GuestBridge>()?.filter {
                it.guest?.isSelected == true
            }?.mapNotNull { bridge -> bridge.guest } ?: emptyList()
            selected.addAll(selectedInGroup)
        }
        selectedGuests.addAll(selected)
    }

    // Maps use case errors to the selector's own errors
    private fun mapError(response: ErrorResponse, integer: Int? = null): ErrorResponse {
        var result: ErrorResponse = response
        // Delete and removal failures become GuestListNotDeleted. A status edit failure becomes
        // GuestListStatusNotChanged with the requested status, or Unexpected when none is given.
        // Any other error is returned unchanged.
        when (response) {
            is DeleteGuestError.DeleteGuestCauseError, is RemoveGuestError.RemoveFailed -> {
                result = SelectorError.GuestListNotDeleted(response)
            }
            is EditGuestStatusError.EditGuestStatusCause -> {
                result = integer?.let {
                    SelectorError.GuestListStatusNotChanged(response, it)
                } ?: ErrorResponse.Unexpected(response)
            }
        }
        return result
    }

    override fun getSelectedGuests(): MutableList<Guest> = selectedGuests

    override fun removeSelectedGuests() {
        // With no guest list id there is no event to remove guests from, so nothing is posted, not
        // even Loading.
        val eventId = guestListId ?: return
        if (selectedGuests.isNotEmpty()) {
            viewState.postValue(ViewState.Loading)
            val ids = selectedGuests.map { it.id }
            // onErrorResumeNext turns a thrown error into a Failure, so the one-argument subscribe
            // below only ever receives a value.
            removeGuestFromEventUC.removeGuests(eventId, ids)
                .onErrorResumeNext { error ->
                    Single.just(Failure(
                        RemoveGuestError.RemoveFailed(error)))
                }
                .subscribeOn(getIoScheduler())
                .map {
                    // On success the state carries selectedGuests itself, the list whose ids were
                    // sent.
                    when(it) {
                        is Success -> ViewState.Content(SelectorState.DeletedGuests(selectedGuests))
                        is Failure -> ViewState.Error(mapError(it.error))
                    }
                }
                .observeOn(mainThreadScheduler).subscribe {
                    // setValue must run on the main thread, which observeOn provides here.
                    viewState.value = it
                }.addTo(disposables)
        }
    }

    /**
     * The selection is checked first, then the id; if either is missing, nothing is posted.
     */
    override fun changeStatus(status: Int) {
        if (selectedGuests.isNotEmpty()) {
            val ids = selectedGuests.map { it.id }
            val eventId = guestListId ?: return
            viewState.postValue(ViewState.Loading)
            editGuestStatusForEventUC.editGuestStatus(eventId, ids, status)
                .onErrorResumeNext { error ->
                    Single.just(Failure(EditGuestStatusError.EditGuestStatusCause(error)))
                }
                .subscribeOn(getIoScheduler())
                .map {
                    // Success returns the screen to Initial; on failure the status goes to
                    // mapError so the error can report which status was not applied.
                    when (it) {
                        is Success -> ViewState.Content(SelectorState.Initial)
                        is Failure -> ViewState.Error(mapError(it.error, status))
                    }
                }
                .observeOn(mainThreadScheduler).subscribe {
                    viewState.value = it
                }.addTo(disposables)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Posts a null state and disposes pending calls, so no later result is set.
        viewState.postValue(null)
        disposables.dispose()
        // Resets isSelected on the stored guests; otherwise a later setGroups given the same Guest
        // objects would count them as selected.
        groups.forEach { group ->
            group.subItems?.filterIsInstance<GuestBridge>()?.forEach {
                it.guest?.isSelected = false
            }
        }
    }

    /**
     * Deletion sends only guest ids and, unlike removal and status change, does not need
     * guestListId.
     */
    override fun deleteSelectedGuests() {
        if (selectedGuests.isNotEmpty()) {
            viewState.postValue(ViewState.Loading)
            val ids = selectedGuests.map { it.id }
            deleteGuestUC.invoke(ids)
                .onErrorResumeNext { error ->
                    Single.just(Failure(
                        DeleteGuestError.DeleteGuestCauseError(error)))
                }
                .subscribeOn(getIoScheduler())
                .map {
                    when(it) {
                        is Success -> ViewState.Content(SelectorState.DeletedGuests(selectedGuests))
                        is Failure -> ViewState.Error(mapError(it.error))
                    }
                }
                .observeOn(mainThreadScheduler).subscribe {
                    viewState.value = it
                }.addTo(disposables)
        }
    }
}
