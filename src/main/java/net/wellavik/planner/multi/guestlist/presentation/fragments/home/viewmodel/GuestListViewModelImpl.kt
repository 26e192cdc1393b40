/*
 * Loads the guest list for one screen and reports every step on a single viewState LiveData: a
 * Waiting effect while a request runs, GroupsLoaded with the combined groups and guests plus a
 * scroll position, AddGuest from position callbacks, and EmailConfirmed or errors. getAllGuests
 * fetches through the use case on the IO scheduler, stores the response and posts the events. Each
 * successful load also starts an email confirmation request. insertGuests moves guests to a group
 * and, on success, reloads the list scrolled to that group. Both loading paths refuse to start
 * while the current value is Waiting, and onCleared disposes every subscription.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.domain.guest.usecases.getallguests.GetAllGuestsUseCase
import net.wellavik.core.domain.guest.usecases.getemailconfirmation.EmailConfirmationError
import net.wellavik.core.domain.guest.usecases.getemailconfirmation.EmailConfirmationUseCase
import net.wellavik.core.domain.guest.usecases.moveguesttogroup.MoveGuestError
import net.wellavik.core.domain.guest.usecases.moveguesttogroup.MoveGuestToGroupUseCase
import net.wellavik.framework.network.ConnectionTypeProvider
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libs.lib_preferences.usecases.nativeguestlistvisited.getnativeguestlistvisited.GetGuestListVisited
import net.wellavik.libs.lib_preferences.usecases.nativeguestlistvisited.savenativeguestlistvisited.SaveGuestListVisited
import net.wellavik.libs.lib_tracking.usecases.trackinwebusecase.TrackInWebUseCase
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestEvent
import net.wellavik.planner.multi.guestlist.presentation.commons.model.MessageOptions
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.model.GuestListEffect
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.model.GuestListError
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.model.GuestListResponse

/**
 * preferencesKeySuffix is passed unchanged to the visited-flag reads and writes and to the email
 * confirmation use case, so each of those is keyed by it.
 */
internal class GuestListViewModelImpl(
    private val preferencesKeySuffix: String,
    private val getAllGuestsUC: GetAllGuestsUseCase,
    private val getGuestListVisitedUC: GetGuestListVisited,
    private val saveGuestListVisitedUC: SaveGuestListVisited,
    private val moveGuestToGroupUC: MoveGuestToGroupUseCase,
    private val getEmailConfirmationUC: EmailConfirmationUseCase,
    private val trackInWebUC: TrackInWebUseCase
) : ViewModel(), GuestListViewModel,
    ConnectionTypeProvider, RxDisposableOwner by DefaultRxDisposableOwner() {

    /**
     * This is the one channel for every effect and error. Its current value also serves as the
     * loading flag that isLoading reads, so anything that replaces a Waiting value allows loading
     * again.
     */
    override val viewState by lazy { MutableLiveData<ViewState<*>>() }
    /**
     * This is posted from map on the IO scheduler with each successful load's event list. A failed
     * load leaves the last list in place.
     */
    override val events by lazy { MutableLiveData<List<GuestEvent>>() }
    /**
     * This is passed to combineGroupsAndGuests so the combined list can post an AddGuest effect
     * for a position. It is posted because it may be invoked off the main thread.
     */
    private val onPositionChanged: (Int?) -> Unit = {
        viewState.postValue(ViewState.Content(GuestListEffect.AddGuest(it)))
    }

    var guestListVisited = false

    override fun isExpanded() = guestListVisited

    /**
     * Holds the last successful response, written in getAllGuests' map. It stays null until the
     * first success, which hasResponse and the once-only tracking rely on.
     */
    override var response: GuestListResponse? = null

    /**
     * A retry goes through the same loading guard, so it does nothing while a Waiting value is
     * current.
     */
    override fun onRetry() {
        getAllGuests()
    }

    override fun onCleared() {
        // All pending load, move and confirmation streams are disposed so none writes to the
        // LiveData after the view model is cleared.
        disposables.dispose()
        super.onCleared()
    }

    override fun getAllGuests(refresh: Boolean, scrollToId: Int?, groupId: Int?) {
        // Overlapping loads are dropped while a Waiting effect is the current value. postLoading
        // posts asynchronously, so the guard only sees it once the main thread has applied it.
        if (isLoading()) return
        // The refresh flag is forwarded as overrideWaiting on the Waiting effect.
        postLoading(refresh)
        // Errors thrown by the use case become Unexpected failures, so the stream always emits a
        // Result and subscribe needs no error handler.
        @Suppress("SpellCheckingInspection")
        getAllGuestsUC.getAllGuests(GuestListResponse::class)
            .onErrorResumeNext { throwable: Throwable -> Single.just(Failure(ErrorResponse.Unexpected(throwable))) }
            .subscribeOn(getIoScheduler())
            .doOnSuccess {
                if (it is Success) {
                    // doOnSuccess runs before map stores the response, so hasResponse is false
                    // only on the first successful load. Tracking info is therefore sent once per
                    // view model, not on each refresh or retry.
                    if (!hasResponse()) trackInWebUC.trackInfo(it.value.trackingInfo)
                    // This runs on every successful load, refreshes included. Its result is set on
                    // viewState by its own stream, so it can arrive before or after GroupsLoaded.
                    showEmailConfirmation()
                }
            }
            .map {
                when (it) {
                    is Success -> {
                        val response = it.value
                        // The response is stored here rather than in doOnSuccess, so the
                        // hasResponse check above still sees the previous value.
                        this.response = response
                        events.postValue(response.eventList)
                        val combine = combineGroupsAndGuests(
                            response.groupList,
                            response.guestList,
                            Guest::groupId,
                            onPositionChanged
                        ).toList()
                        // A guest id takes priority over a group id. If the guest lookup yields
                        // null, the group lookup is tried. If both yield null, position is -1.
                        val position = scrollToId?.run { combine.getGuestPositionBy(this) }
                            ?: groupId?.run { combine.getGroupPositionBy(groupId) }
                            ?: -1
                        // saveGuestListVisitedIfNeeded runs here on the IO thread and may write
                        // the visited preference. For example, with showOnboarding true the first
                        // load carries true and marks the list, and later loads carry false.
                        ViewState.Content(
                            GuestListEffect.GroupsLoaded(
                                combine,
                                response.banner,
                                saveGuestListVisitedIfNeeded(response.showOnboarding),
                                position
                            )
                        )
                    }
                    is Failure -> ViewState.Error(mapError(it.error))
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe {
                // The value is set directly here because observeOn has moved delivery to the main
                // thread.
                viewState.value = it
            }
            .addTo(disposables)
    }

    private fun hasResponse(): Boolean = response != null

    /**
     * Without messageOptions, any failure is shown as Unexpected. With them, a cause error becomes
     * MessageError carrying the options, and other errors pass through mapError unchanged.
     */
    override fun showEmailConfirmation(messageOptions: MessageOptions?) {
        @Suppress("SpellCheckingInspection")
        getEmailConfirmationUC.getEmailConfirmation(preferencesKeySuffix)
            .onErrorResumeNext { Single.just(Failure(EmailConfirmationError.EmailConfirmationCauseError(it))) }
            .subscribeOn(getIoScheduler())
            .map {
                when (it) {
                    is Success -> ViewState.Content(
                        GuestListEffect.EmailConfirmed(messageOptions, it.value)
                    )
                    is Failure -> if (messageOptions != null) {
                        ViewState.Error(mapError(it.error, messageOptions))
                    } else {
                        ViewState.Error(GuestListError.Unexpected)
                    }
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe {
                viewState.value = it
            }
            .addTo(disposables)
    }

    // True only while the list has not been marked as visited yet; marks it on the first check.
    private fun saveGuestListVisitedIfNeeded(respondEmpty: Boolean): Boolean {
        // Because of operator precedence, also and not apply only to the parenthesised visited
        // check. When respondEmpty is false the check is skipped, nothing is marked and the result
        // is false. When it is true and the list was not yet visited, it is marked and true is
        // returned.
        return respondEmpty && (getGuestListVisitedUC.isVisited(preferencesKeySuffix) is Success)
            .also { visited ->
                if (!visited) saveGuestListVisitedUC.markVisited(preferencesKeySuffix)
            }
            .not()
    }

    /**
     * Turns the two use case cause errors into screen errors. Everything else, including
     * Unexpected from onErrorResumeNext, is returned as is.
     */
    private fun mapError(
        response: ErrorResponse,
        options: MessageOptions? = null
    ): ErrorResponse =
        when (response) {
            is EmailConfirmationError.EmailConfirmationCauseError -> GuestListError.MessageError(options)
            is MoveGuestError.MoveGuestCauseError -> GuestListError.Failure()
            else -> response
        }

    /**
     * Same guard as getAllGuests: a move is ignored while a Waiting value is current.
     */
    override fun insertGuests(guestsToMove: List<Guest>, position: Int) {
        if (isLoading()) return
        postLoading()
        // Only guest ids are sent to the move use case. The position is passed through as the
        // target group and reused as groupId for the reload.
        val list = guestsToMove.map(Guest::id)
        moveGuestToGroupUC(list, position)
            .onErrorResumeNext { Single.just(Failure(ErrorResponse.Unexpected(it))) }
            .subscribeOn(getIoScheduler())
            .map {
                when (it) {
                    is Success -> ViewState.Content(it)
                    is Failure -> ViewState.Error(mapError(it.error))
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe {
                viewState.value = it
                // Only a successful move triggers a reload, scrolling to the target group. The
                // value set just above is no longer Waiting, so the reload passes its loading
                // guard.
                if (it is ViewState.Content<*>) getAllGuests(groupId = position)
            }
            .addTo(disposables)
    }

    /**
     * This is true only when the current value is Content wrapping Waiting, and an Error or any
     * other effect counts as idle. Before the first post the value is null, so this is false.
     */
    private fun isLoading() = (viewState.value as? ViewState.Content<*>)?.value is GuestListEffect.Waiting

    /**
     * getAllGuests forwards its refresh flag here, and insertGuests relies on the default true.
     */
    private fun postLoading(overrideWaiting: Boolean = true) {
        viewState.postValue(ViewState.Content(GuestListEffect.Waiting(overrideWaiting)))
    }
}
