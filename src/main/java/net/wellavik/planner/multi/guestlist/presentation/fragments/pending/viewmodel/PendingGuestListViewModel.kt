/*
 * Runs the pending-guest screen: guest-list, confirm and ignore use cases run on the IO scheduler,
 * and their Success or Failure results become ViewState values on one LiveData. Each action first
 * returns early if a Loading state is shown, then posts a provisional state and subscribes, adding
 * the subscription to the shared disposables. Thrown errors become Failure values, so every stream
 * ends in the subscribe block, where failures pass through mapError. After a failed confirm or
 * ignore the list reloads; after a successful single-guest action the constructor callback runs
 * instead.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.pending.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.domain.guest.usecases.confirmguest.ConfirmGuest
import net.wellavik.core.domain.guest.usecases.confirmguest.ConfirmGuestError
import net.wellavik.core.domain.guest.usecases.getpendingguestlist.GetPendingGuestListError
import net.wellavik.core.domain.guest.usecases.getpendingguestlist.GetPendingGuestListProvider
import net.wellavik.core.domain.guest.usecases.ignoreguest.IgnoreGuestError
import net.wellavik.core.domain.guest.usecases.ignoreguest.IgnoreGuestUseCase
import net.wellavik.framework.network.ConnectionTypeProvider
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libs.lib_tracking.usecases.trackinwebusecase.TrackInWebUseCase
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.multi.guestlist.presentation.fragments.pending.model.PendingGuestsFailure
import net.wellavik.planner.multi.guestlist.presentation.fragments.pending.model.PendingGuestsResponse
import net.wellavik.planner.multi.guestlist.presentation.fragments.pending.model.PendingGuestsState
import net.wellavik.planner.multi.guestlist.presentation.fragments.pending.model.PendingGuestsState.IdleState
import net.wellavik.planner.multi.guestlist.presentation.fragments.pending.model.PendingGuestsState.PendingCountState
import net.wellavik.planner.multi.guestlist.presentation.fragments.pending.model.PendingGuestsState.PendingListState

/**
 * Disposables come from the delegated DefaultRxDisposableOwner; getIoScheduler and
 * mainThreadScheduler are inherited members used by every request below.
 */
class PendingGuestListViewModel(
    private val onRefreshGuestListCallback: () -> Unit,
    private val getPendingGuestListUC: GetPendingGuestListProvider,
    private val ignoreGuestUC: IgnoreGuestUseCase,
    private val confirmGuestUC: ConfirmGuest,
    private val trackInWebUC: TrackInWebUseCase
) : ViewModel(), PendingGuestsView,
    ConnectionTypeProvider,
    RxDisposableOwner by DefaultRxDisposableOwner() {

    // Tracking info is only sent for the first successful load.
    private var shouldTrackInWeb = true

    /**
     * Lazy, so the LiveData is built on first access; its value starts as null, which isLoading
     * treats as not loading.
     */
    private val viewStateLiveData by lazy { MutableLiveData<ViewState<*>>() }

    override fun getViewState(): MutableLiveData<ViewState<*>> {
        return viewStateLiveData
    }

    override fun showLoading() {
        // Returns without starting a second request while the state is Loading.
        if (isLoading()) return

        postLoading()

        // onErrorResumeNext turns any exception into Failure(Unexpected), so the subscriber never
        // gets an error signal and the result is always posted.
        getPendingGuestListUC
            .getPendingGuestList(PendingGuestsResponse::class)
            .onErrorResumeNext { exception ->
                Single.just(Failure(ErrorResponse.Unexpected(exception)))
            }
            .subscribeOn(getIoScheduler())
            .doOnSuccess {
                // Runs on the IO thread, before observeOn. The flag only flips after a Success, so
                // a first Failure leaves tracking pending for the next successful load.
                if (it is Success && shouldTrackInWeb) {
                    trackInWebUC.trackInfo(it.value.trackingInfo)
                    shouldTrackInWeb = false
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe { response ->
                when (response) {
                    is Failure -> postError(mapError(response.error))
                    is Success -> postContent(PendingListState(response.value.guests))
                }
            }
            .addTo(disposables)
    }

    /**
     * NotFound becomes Unexpected wrapping it; NotIgnoredError or NotConfirmed become
     * PendingGuestsFailure.ExceptionFailure; every other error passes through unchanged.
     */
    fun mapError(response: ErrorResponse): ErrorResponse {
        return when (response) {
            is GetPendingGuestListError.NotFound -> {
                ErrorResponse.Unexpected(response)
            }
            is IgnoreGuestError.NotIgnoredError,
                is ConfirmGuestError.NotConfirmed -> {
                    PendingGuestsFailure.ExceptionFailure(response)
                }
            else -> response
        }
    }

    /**
     * False for null, Content or Error, so only an explicit Loading value blocks new actions.
     */
    fun isLoading(): Boolean = getViewState().value is ViewState.Loading

    /**
     * postValue may be called from any thread; observers receive the value later on the main
     * thread.
     */
    fun postContent(content: PendingGuestsState) {
        getViewState().postValue(ViewState.Content(content))
    }

    fun postError(response: ErrorResponse) {
        getViewState().postValue(ViewState.Error(response))
    }

    fun postLoading() {
        getViewState().postValue(ViewState.Loading)
    }

    override fun showGuestIds(guestIdList: List<Int>) {
        if (isLoading()) return

        // Loading blocks the other actions until this confirm finishes.
        postLoading()
        confirmGuestUC
            .invoke(guestIdList)
            .onErrorResumeNext { exception ->
                Single.just(Failure(ConfirmGuestError.NotConfirmed(exception)))
            }
            .subscribeOn(getIoScheduler())
            .observeOn(mainThreadScheduler)
            .subscribe { response ->
                when (response) {
                    is Failure -> {
                        postError(mapError(response.error))
                        // Posts Loading again and reloads the pending list after the error is
                        // posted.
                        showLoading()
                    }
                    is Success -> {
                        // A successful batch confirm only sets IdleState; it neither reloads nor
                        // calls the refresh callback.
                        postContent(IdleState)
                    }
                }
            }
            .addTo(disposables)
    }

    override fun onGuestRejected(guestId: Int) {
        if (isLoading()) return

        // Posts PendingCountState rather than Loading, so isLoading stays false while this request
        // runs.
        postContent(PendingCountState(guestId))

        ignoreGuestUC
            .ignoreGuests(guestId)
            .onErrorResumeNext { exception ->
                Single.just(Failure(IgnoreGuestError.NotIgnoredError(exception)))
            }
            .subscribeOn(getIoScheduler())
            .observeOn(mainThreadScheduler)
            .subscribe { response ->
                when (response) {
                    is Failure -> {
                        // Set directly because this runs on the main thread; the value changes at
                        // once, so showLoading then sees Error rather than Loading and starts the
                        // reload.
                        getViewState().value = ViewState.Error(mapError(response.error))
                        showLoading()
                    }
                    is Success -> {
                        // The refresh callback supplied in the constructor runs on success.
                        onRefreshGuestListCallback()
                    }
                }
            }
            .addTo(disposables)
    }

    override fun onGuestConfirmed(guestId: Int) {
        if (isLoading()) return

        // Like a rejection, this posts PendingCountState rather than Loading.
        postContent(PendingCountState(guestId))

        confirmGuestUC
            .confirm(guestId)
            .onErrorResumeNext { exception ->
                Single.just(Failure(IgnoreGuestError.NotIgnoredError(exception)))
            }
            .subscribeOn(getIoScheduler())
            .observeOn(mainThreadScheduler)
            .subscribe { response ->
                when (response) {
                    is Failure -> {
                        // As in onGuestRejected, the direct assignment lets showLoading's guard
                        // see Error and reload.
                        getViewState().value = ViewState.Error(mapError(response.error))
                        showLoading()
                    }
                    is Success -> {
                        // The refresh callback supplied in the constructor runs on success.
                        onRefreshGuestListCallback()
                    }
                }
            }
            .addTo(disposables)
    }

    override fun onRetry() {
        // Restarts the load unless one is already shown as Loading.
        showLoading()
    }
}
