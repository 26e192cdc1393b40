/*
 * Drives an event-detail screen: it loads the event's settings to decide which tabs exist, then
 * loads the event with its guests and groups them under the selected tab. Every screen state goes
 * through one viewState LiveData, so loading, content, edit form, add-guest and error states
 * replace each other. Detail fetches and guest moves run on the IO scheduler and deliver results
 * on the main thread. The last successful fetch is cached in response, so a tab switch rebuilds
 * the list without another request. The isLoading check on viewState keeps most requests from
 * running while another one is in progress.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxkotlin.addTo
import io.reactivex.Single
import net.wellavik.framework.network.ConnectionTypeProvider
import net.wellavik.core.domain.guest.usecases.geteventsettingforminfo.GetEventSettingFormInfoError
import net.wellavik.core.domain.guest.usecases.geteventsettingforminfo.GetEventSettingFormInfoUseCase
import net.wellavik.core.domain.guest.usecases.getevent.GetEventUseCase
import net.wellavik.core.domain.guest.usecases.moveguesttogroup.MoveGuestError
import net.wellavik.core.domain.guest.usecases.moveguesttogroup.MoveGuestUseCase
import net.wellavik.core.domain.guest.usecases.moveguesttolist.MoveGuestToListError
import net.wellavik.core.domain.guest.usecases.moveguesttolist.MoveGuestToListUseCase
import net.wellavik.core.domain.guest.usecases.moveguesttomenu.MoveGuestToMenuError
import net.wellavik.core.domain.guest.usecases.moveguesttomenu.MoveGuestToMenuUseCase
import net.wellavik.libs.lib_tracking.usecases.trackinwebusecase.TrackInWebUseCase
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.child.GuestBridge
import net.wellavik.planner.multi.guestlist.presentation.commons.model.EventFormInfo
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.EventDetailError
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.EventDetailHeader
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.EventDetailResponse
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.EventDetailState
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.EventDetailViewType
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.GuestStatus

/**
 * Shared state is response, viewTypeState, tabs and viewState; every subscription is added to the
 * delegated disposables, which onCleared clears. Callers are expected to start with reload, since
 * getDetail alone never fills tabs.
 */
class EventDetailViewModelImpl(
    private val eventId:Int,
    private val getEventUC: GetEventUseCase,
    private val getEventSettingsUC: GetEventSettingFormInfoUseCase,
    private val moveGuestToGroupUC: MoveGuestUseCase,
    private val moveGuestToListUC: MoveGuestToListUseCase,
    private val moveGuestToMenuUC: MoveGuestToMenuUseCase,
    private val trackInWebUC: TrackInWebUseCase
) : ViewModel(),
    EventDetailViewModel,
    ConnectionTypeProvider,
    RxDisposableOwner by DefaultRxDisposableOwner()
{

    /**
     * Always returns true, whatever the state.
     */
    override fun isExpanded() = true

    /**
     * True only when viewState holds a Content whose value is a LoadingState; an empty value, an
     * Error or any other content state all give false.
     */
    fun isLoading(): Boolean {
        return (viewState.value as? ViewState.Content<*>)?.value is EventDetailState.LoadingState
    }

    /**
     * Null until the first successful getDetail. After that it holds the latest fetched event, and
     * a failed fetch leaves it unchanged.
     */
    override var response: EventDetailResponse? = null

    private fun hasResponseLoaded(): Boolean {
       return response != null
    }

    /**
     * Passed into every combineGroupsAndGuests call, so an item can report a position; that
     * replaces the current screen state with AddGuest. postValue lets it be called from any
     * thread.
     */
    private val onPositionChanged:(Int?) -> Unit =  {
        viewState.postValue(ViewState.Content(EventDetailState.AddGuest(it)))
    }

    /**
     * Starts at GROUPS, so the first detail load groups guests by group unless a tab was chosen
     * before.
     */
    override val viewTypeState: MutableLiveData<EventDetailViewType> by lazy { MutableLiveData(EventDetailViewType.GROUPS) }

    /**
     * Empty until reload's settings arrive, so no tabs show before the first successful settings
     * load.
     */
    override val tabs: MutableLiveData<List<EventDetailViewType>> by lazy { MutableLiveData<List<EventDetailViewType>>(listOf()) }

    /**
     * Called inside reload's map on the IO scheduler, which is why it posts rather than sets.
     */
    private fun updateViewTypes(settings: EventFormInfo.Settings) {
        // Keeps every view type in enum order, removing MENU when menus are disabled and
        // SEATING_CHART when tables are disabled. With both disabled, only the remaining tabs are
        // posted.
        val value = EventDetailViewType.values().toList().filter {
            // For example, menus disabled and tables enabled: MENU is dropped and SEATING_CHART
            // stays. With both enabled, every enum value is kept.
            !((it == EventDetailViewType.MENU && !settings.isMenuEnabled) || (it == EventDetailViewType.SEATING_CHART && !settings.isTableEnabled))
        }

        tabs.postValue(value)
    }

    /**
     * A single stream for all screen states, so each emission overwrites the last; observers see
     * only the newest one.
     */
    override val viewState: MutableLiveData<ViewState<*>> by lazy { MutableLiveData<ViewState<*>>() }

    /**
     * shouldBlock is passed straight into LoadingState; getDetail forwards its showLoading here.
     */
    fun setLoading(shouldBlock: Boolean = true) {
        viewState.postValue(ViewState.Content(EventDetailState.LoadingState(shouldBlock)))
    }

    override fun onViewTypeSelected(tab: EventDetailViewType) {
        // Selecting the tab that is already active does nothing, so the list is not rebuilt for a
        // repeat tap.
        if (viewTypeState.value != tab) {
            // Set synchronously, not posted, so createViewState and later getDetail calls read the
            // new tab at once.
            viewTypeState.value = tab
            // Built from the cached response with updateList false, and with no scroll target, so
            // the position is -1. An Error is produced instead if no detail has loaded yet.
            viewState.postValue(
                createViewState(
                    selectedGroupType = tab
                )
            )
        }
    }

    /**
     * LiveData notifies observers on every set, even with the same list, which is what makes the
     * self-assignment below trigger a rebuild. It uses setValue, so it must be called on the main
     * thread.
     */
    override fun unlock() {
        // Re-emitting the tabs rebuilds the chips, which read the selected tab when they are built.
        tabs.value = tabs.value
    }

    /**
     * Repeats only the detail fetch, not the settings load, so tabs stay as last computed. The
     * isLoading guard still applies.
     */
    override fun onRetry() {
        getDetail()
    }

    /**
     * Order is settings first, then detail. tabs are refreshed from the settings, and a failure
     * emits an Error without fetching the detail.
     */
    override fun reload() {
        // Any stream error becomes a NotFound failure, and mapErrorResponse turns that into
        // CrashError, so the subscriber only ever receives a value.
        getEventSettingsUC.execute(eventId, EventFormInfo::class)
            .onErrorResumeNext { Single.just(Failure(GetEventSettingFormInfoError.NotFound(it))) }
            .subscribeOn(getIoScheduler()).map<ViewState<*>> {
                // Runs on the IO scheduler; updateViewTypes inside it is therefore posted, not
                // set.
                when (it) {
                    is Failure -> ViewState.Error(mapErrorResponse(it.error))
                    is Success -> {
                        // Refreshes the available tabs from the loaded settings before the edit
                        // form state is emitted.
                        updateViewTypes(it.value.settings)
                        // Observers briefly get the edit form state before getDetail, called from
                        // the subscriber, replaces it with a LoadingState.
                        return@map ViewState.Content(EventDetailState.EditFormState(it.value))
                    }
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe {
                // setValue is used here because delivery is already on the main thread, so the
                // value is in place before getDetail reads it through isLoading.
                viewState.value = it
                // The event and its guests load once its settings, and so its tabs, are known.
                if (it is ViewState.Content<*>) getDetail()
            }
            .addTo(disposables)
    }

    /**
     * addedGuestId and movedGroupId are passed through to createViewState to choose the scroll
     * target; showLoading only controls whether the loading state blocks.
     */
    override fun getDetail(showLoading: Boolean, addedGuestId: Int?, movedGroupId: Int?) {
        // Re-entry guard: while the current state is a LoadingState, a second request is dropped,
        // so overlapping fetches never race to overwrite response or viewState.
        if (isLoading()) return
        // Marks the screen as loading, which drops any overlapping getDetail, insertGuests or
        // moveGuestsToMenu call.
        setLoading(showLoading)

        // A thrown error becomes an Unexpected failure, so the stream always completes with a
        // value and the subscriber never sees an error.
        getEventUC.execute(eventId,EventDetailResponse::class)
            .onErrorResumeNext { Single.just(Failure(ErrorResponse.Unexpected(it))) }
            .subscribeOn(getIoScheduler())
            .doOnSuccess {
                // Tracking is sent only for the first successful load; once response is set, later
                // refreshes skip it, so each screen visit is tracked once.
                if (it is Success && !hasResponseLoaded())
                    // doOnSuccess runs before map assigns response, so the check sees the state
                    // from before this fetch.
                    trackInWebUC.trackInfo(it.value.trackingInfo)
            }.map<ViewState<*>> {
                // Failures leave response untouched, so a later tab switch still shows the
                // previous data.
                when (it) {
                    is Failure -> ViewState.Error(mapErrorResponse(it.error))
                    is Success -> {
                        // Cached before building the view state, because createViewState reads
                        // response and falls back to an error state when it is null.
                        response = it.value
                        // updateList true tells the view to replace its list; the tab falls back
                        // to GROUPS if none was ever set.
                        return@map createViewState(
                            selectedGroupType = viewTypeState.value ?: EventDetailViewType.GROUPS,
                            updateList = true,
                            addedGuestId = addedGuestId,
                            movedGroupId = movedGroupId
                        )
                    }
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe {
                // The final state of a fetch; any later getDetail call is accepted again once a
                // non-loading state is stored here.
                viewState.value = it
            }
            .addTo(disposables)

    }

    /**
     * guestStatusList is computed once per process from every Guest.Status except NONE and serves
     * as the fixed set of groups for the ATTENDANCE tab.
     */
    companion object {
        @Deprecated("This should also come from BE")
        val guestStatusList = Guest.Status.values().filter { it != Guest.Status.NONE }.map { GuestStatus(it) }
    }
    /**
     * Group ids are taken from the guests' ids in the given order; an empty list still sends the
     * request.
     */
    override fun insertGuests(guestsToMove: List<Guest>, groupId: Int) {
        if (isLoading()) return
        setLoading()

        // The group update is sent first. Only after it succeeds is the detail fetched again and
        // scrolled to the target group; a failure leaves the error state in place.
        moveGuestToGroupUC(guestsToMove.map { it.id }, groupId)
            .onErrorResumeNext { Single.just(Failure(MoveGuestError.NotMoved(it))) }
            .subscribeOn(getIoScheduler())
            .map<ViewState<*>> {
                // On success the raw Success result is wrapped as content; it is shown only until
                // the follow-up refresh takes over.
                when (it) {
                    is Failure -> ViewState.Error(mapErrorResponse(it.error))
                    is Success -> ViewState.Content(it)
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe {
                viewState.value = it
                // A failure stays on screen as an ExceptionError and no refresh follows.
                if (it is ViewState.Content<*>) {
                    // Runs on the main thread after viewState left LoadingState, so the isLoading
                    // guard in getDetail lets this refresh through.
                    getDetail(movedGroupId = groupId)
                }


            }
            .addTo(disposables)


    }

    /**
     * Unlike the other move methods, this one neither checks nor sets the loading state; the
     * refresh started on success sets it through getDetail.
     */
    override fun moveGuestsToList(guestsToMove: List<Guest>, listId: Int) {
        moveGuestToListUC.moveGuestsToList(
            guestsToMove.map { it.id },
            listId,
            eventId
        )
            .onErrorResumeNext { Single.just(Failure(MoveGuestToListError.NotMoved(it))) }
            .subscribeOn(getIoScheduler())
            .doOnSuccess {
                // The follow-up refresh is started from the stream callback, before the result is
                // mapped and posted.
                if (it is Success) {
                    // movedGroupId receives the list id, so the refreshed view scrolls to the
                    // group whose id matches it.
                    getDetail(
                        movedGroupId = listId
                    )
                }
            }
            .map<ViewState<*>> {
                // A failure maps to ExceptionError through mapErrorResponse.
                when (it) {
                    is Failure -> ViewState.Error(mapErrorResponse(it.error))
                    is Success -> ViewState.Content(it)
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe {
                viewState.value = it
            }
            .addTo(disposables)
    }

    /**
     * Same flow as insertGuests: guard, blocking loading state, move request, then a refresh
     * scrolled to listId.
     */
    override fun moveGuestsToMenu(guestsToMove: List<Guest>, listId: Int) {
        if (isLoading()) return
        setLoading()

        // Uses the menu use case with the given id as the target, then refetches and scrolls to
        // that id on success.
        moveGuestToMenuUC.moveGuestsToMenu(
            guestsToMove.map { it.id },
            listId,
            eventId
        )
            .onErrorResumeNext { Single.just(Failure(MoveGuestToMenuError.NotMoved(it))) }
            .subscribeOn(getIoScheduler())
            .map<ViewState<*>> {
                // A thrown error has already been turned into a MoveGuestToMenuError failure, so
                // only these two branches are reached.
                when (it) {
                    is Failure -> ViewState.Error(mapErrorResponse(it.error))
                    is Success -> ViewState.Content(it)
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe {
                viewState.value = it
                if (it is ViewState.Content<*>) {
                    // listId is used as the group to scroll to after the refresh.
                    getDetail(
                        movedGroupId = listId
                    )
                }
            }
            .addTo(disposables)
    }

    /**
     * Copies five response fields into the header and touches no shared state.
     */
    fun createHeader(response: EventDetailResponse): EventDetailHeader {
        return EventDetailHeader(
            response.iconUrl,
            response.title,
            response.totalGuests,
            response.totalAttending,
            response.totalDeclined
        )
    }

    /**
     * Maps use-case errors to screen errors. A settings failure becomes CrashError, and every
     * guest move failure becomes ExceptionError; any other error passes through unchanged.
     */
    private fun mapErrorResponse(response: ErrorResponse): ErrorResponse {
        // The first matching branch wins, and errors not listed keep their original type.
        return when (response) {
            is GetEventSettingFormInfoError.NotFound -> EventDetailError.CrashError(response)
            is MoveGuestError.NotMoved,
            is MoveGuestToListError.NotMoved,
            is MoveGuestToMenuError.NotMoved -> EventDetailError.ExceptionError(response)
            else -> response
        }
    }

    /**
     * Builds the content state from the cached response for the given tab. updateList is true
     * after a fetch and false after a tab switch, and its negation is passed as the next flag.
     */
    private fun createViewState(
        selectedGroupType: EventDetailViewType,
        updateList: Boolean = false,
        addedGuestId: Int? = null,
        movedGroupId: Int? = null
    ): ViewState<*> {
        // Copied into a local so the null check holds even if response is reassigned during the
        // build.
        val currentResponse = response
        return if (currentResponse != null) {
            // Every tab uses the same grouping call with its own group source and guest key.
            // Because the when covers every enum value, a new view type needs its own branch here.
            val items = when (selectedGroupType) {
                // Only this tab drops empty groups; the other tabs keep groups that have no
                // guests.
                EventDetailViewType.GROUPS -> combineGroupsAndGuests(
                    currentResponse.groupList,
                    currentResponse.guestList,
                    Guest::groupId,
                    onPositionChanged,
                    eventId
                ).filter { item ->
                    // only groups containing at least one guest
                    item.subItems?.filterIsInstance<GuestBridge>()?.any { it.guest != null } == true
                }
                // Groups come from the fixed status list rather than from the response, so the set
                // of statuses does not depend on the server.
                EventDetailViewType.ATTENDANCE -> combineGroupsAndGuests(
                    guestStatusList,
                    currentResponse.guestList,
                    Guest::statusId,
                    onPositionChanged,
                    eventId
                )
                EventDetailViewType.MENU -> combineGroupsAndGuests(
                    currentResponse.menuList,
                    currentResponse.guestList,
                    Guest::menuId,
                    onPositionChanged,
                    eventId
                )
                EventDetailViewType.SEATING_CHART -> combineGroupsAndGuests(
                    currentResponse.tableList,
                    currentResponse.guestList,
                    Guest::tableId,
                    onPositionChanged,
                    eventId
                )
                EventDetailViewType.LISTS -> combineGroupsAndGuests(
                    currentResponse.listList,
                    currentResponse.guestList,
                    Guest::listId,
                    onPositionChanged,
                    eventId
                )
            }.toMutableList()
            // The scroll target favours a newly added guest over a moved-to group; with neither,
            // -1 means no position. For example, getDetail(addedGuestId = 7, movedGroupId = 3)
            // scrolls to guest 7.
            val position = if (addedGuestId != null) {
                // The lookup runs on the final, already filtered list, so in GROUPS the position
                // refers to the items actually shown.
                items.getGuestPositionBy(addedGuestId)
            } else if (movedGroupId != null) {
                items.getGroupPositionBy(movedGroupId)
            } else {
                -1
            }
            val header = createHeader(currentResponse)
            val banner = currentResponse.banner
            val pendingGuestsBanner = currentResponse.pendingGuestsBanner
            // The pending banner is kept only when pendingNumber is above zero. For example, 3
            // shows it, while 0 or a missing banner gives null.
            ViewState.Content(
                EventDetailState.ContentState(
                    header,
                    items,
                    banner,
                    if ((pendingGuestsBanner?.pendingNumber ?: 0) > 0) pendingGuestsBanner else null,
                    updateList,
                    !updateList,
                    position
                )
            )
        } else {
            // Reached when the view state is built before any successful fetch, for example on a
            // tab switch before the first load finishes.
            ViewState.Error<RuntimeException>(NullPointerException())
        }
    }

    /**
     * clear, not dispose, is called on the delegated disposables.
     */
    override fun onCleared() {
        // Disposes pending subscriptions, so no callback writes to viewState after the ViewModel
        // is cleared.
        disposables.clear()
        // Called after the subscriptions are gone, so the ViewModel base cleanup runs with nothing
        // still emitting.
        super.onCleared()
    }


}
