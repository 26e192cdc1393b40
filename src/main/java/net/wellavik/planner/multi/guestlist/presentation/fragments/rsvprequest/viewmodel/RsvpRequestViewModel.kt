/*
 * Loads guests as RSVPGuest items, either for one event or, with no event id, through the id-less
 * query, and groups them by first letter into contact agenda items. load posts Loading, runs the
 * use case on the IO scheduler, observes on the main thread, then posts Content or a mapped Error.
 * search rebuilds filteredContacts from contacts and posts Content again. The two mutable lists
 * are shared state that each Content post marks as updated, and retry just calls load.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.domain.guest.usecases.getlistofguests.GetListOfGuestsUseCase
import net.wellavik.core.domain.guest.usecases.getlistofguests.GuestListError
import net.wellavik.framework.network.ConnectionTypeProvider
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.base.interfaces.EntityConverter
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.multi.guestlist.presentation.commons.model.RSVPGuest
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.model.RsvpRequestState
import net.wellavik.planner.ui.adapters.contactagenda.ContactAgendaItem
import net.wellavik.planner.ui.adapters.contactagenda.ContactAgendaItem.ContactItem
import net.wellavik.planner.ui.adapters.contactagenda.ContactAgendaItem.HeaderLetter
import net.wellavik.planner.ui.extensions.groupByFirstLetter

class RsvpRequestViewModel(
        private val eventId: Int?,
        private val getListOfGuestsUseCase: GetListOfGuestsUseCase
) : ViewModel(), RsvpRequestViewContract, ConnectionTypeProvider,
        EntityConverter, RxDisposableOwner by DefaultRxDisposableOwner() {

    /**
     * Lazily created; its value stays null until the first post, which isLoading treats as not
     * loading.
     */
    override val state: MutableLiveData<ViewState<*>> by lazy { MutableLiveData<ViewState<*>>() }
    /**
     * Full grouped list from the last successful load; only setContacts replaces it.
     */
    override val contacts: MutableList<ContactAgendaItem> = mutableListOf()
    override val filteredContacts: MutableList<ContactAgendaItem> = mutableListOf()

    /**
     * Computed on each access from contacts, so it ignores the search filter and reflects current
     * selection flags.
     */
    override val selectedGuests: List<RSVPGuest>
        get() = contacts.filterIsInstance<RSVPGuest>()
                .filter { it.isSelected }

    // Guest list errors of this kind are reported as unexpected errors
    private fun mapError(error: ErrorResponse): ErrorResponse = when (error) {
        is GuestListError.NotFound2 -> ErrorResponse.Unexpected(error)
        else -> error
    }

    /**
     * Replaces both lists, so a fresh load also discards any earlier search result.
     */
    private fun setContacts(list: List<ContactAgendaItem>) {
        contacts.clear()
        contacts.addAll(list)
        filteredContacts.clear()
        filteredContacts.addAll(contacts)
    }

    private fun postContent(content: RsvpRequestState) {
        // Sets value directly, which LiveData allows only on the main thread; load observes on the
        // main thread for this, and search must be called there too.
        state.value = ViewState.Content(content)
    }

    private fun postError(error: ErrorResponse) {
        state.value = ViewState.Error(error)
    }

    private fun postLoading() {
        state.value = ViewState.Loading
    }

    override fun search(text: String) {
        filteredContacts.clear()
        // Only matching contacts are kept; the letter headers are rebuilt by grouping
        filteredContacts.addAll(contacts.filter {
            // Headers pass here but are dropped by the next filterIsInstance, so only fullName
            // matches count; an empty text matches every contact.
            when (it) {
                is HeaderLetter -> true
                is ContactItem -> it.fullName().contains(text, ignoreCase = true)
                else -> false
            }
        }.filterIsInstance<ContactItem>().groupByFirstLetter())
        // Reposts the same Empty content so observers learn that filteredContacts changed.
        postContent(RsvpRequestState.Empty)
    }

    override fun load() {
        // Ignores calls while a request is pending, so repeated retries never start parallel
        // loads.
        if (isLoading()) {
            return
        }
        postLoading()
        // A null eventId uses getGuests; otherwise getGuestsById is called with that id, both
        // asking for RSVPGuest items.
        val call = when (eventId) {
            null -> getListOfGuestsUseCase.getGuests(RSVPGuest::class)
            else -> getListOfGuestsUseCase.getGuestsById(eventId, RSVPGuest::class)
        }

        // Turns a thrown exception into a Failure wrapping Unexpected, so errors reach the
        // subscriber only through the Failure branch and the stream never ends in onError.
        call.onErrorResumeNext { error ->
            Single.just(Failure(ErrorResponse.Unexpected(error)))
        }.subscribeOn(getIoScheduler())
                .observeOn(mainThreadScheduler)
                .subscribe { response ->
                    when (response) {
                        is Failure -> postError(mapError(response.error))
                        is Success -> {
                            // Letter grouping is done once here; search later regroups only the
                            // matching ContactItem entries.
                            setContacts(response.value.groupByFirstLetter())
                            postContent(RsvpRequestState.Empty)
                        }
                    }
                }.addTo(disposables)
    }

    /**
     * Restarts load, which still honours the in-progress guard.
     */
    override fun onRetry() = load()

    private fun isLoading() = state.value is ViewState.Loading
}
