/*
 * Loads an event's analytics and its setting form info on the IO scheduler and publishes each
 * outcome on the main thread into one shared LiveData as a loading, content or error ViewState.
 * Both loads write the same viewState, so the observer sees whichever result arrives last. Errors
 * thrown by the use cases are turned into Failure results before mapping, so each Failure becomes
 * an Error state. Subscriptions collect in the shared disposables, which onCleared clears.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.domain.guest.usecases.geteventanalytics.GetEventAnalyticsError
import net.wellavik.core.domain.guest.usecases.geteventanalytics.GetEventAnalyticsUseCase
import net.wellavik.core.domain.guest.usecases.geteventsettingforminfo.GetEventSettingFormInfoError
import net.wellavik.core.domain.guest.usecases.geteventsettingforminfo.GetEventSettingFormInfoUseCase
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libs.lib_tracking.usecases.trackinwebusecase.TrackInWebUseCase
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.multi.guestlist.presentation.commons.model.EventFormInfo
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.model.AnalyticsError
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.model.EventAnalyticsResponse

class AnalyticsViewModel(
    private val eventId: Int,
    private val getEventAnalyticsUseCase: GetEventAnalyticsUseCase,
    private val getEventSettingsUseCase: GetEventSettingFormInfoUseCase,
    private val trackInWebUseCase: TrackInWebUseCase
) : ViewModel(), AnalyticsViewModelContract, RxDisposableOwner by DefaultRxDisposableOwner() {

    // Tracking info is sent only after the first successful analytics load
    private var trackingPending: Boolean = true

    /**
     * Created lazily and starts with no value, so the first loadEventAnalytics call passes its
     * in-flight check.
     */
    override val viewState: MutableLiveData<ViewState<*>> by lazy {
        MutableLiveData<ViewState<*>>()
    }

    override fun loadEventAnalytics() {
        // Skips the call while an earlier analytics load is still running, so repeated retries
        // don't start parallel requests; only this method sets Loading, so settings loads are not
        // guarded.
        if (viewState.value is ViewState.Loading) {
            return
        }
        viewState.value = ViewState.Loading
        // The error mapper sits before map, so a thrown error becomes Failure(Unexpected) and
        // reaches subscribe as an Error state, since subscribe has no error callback.
        getEventAnalyticsUseCase.execute(eventId, EventAnalyticsResponse::class)
            .onErrorResumeNext(UnexpectedErrorMapper)
            .subscribeOn(getIoScheduler())
            .doOnSuccess {
                // Runs on the IO thread before the result reaches the main thread; a Failure
                // leaves the flag set, so a later successful retry still sends tracking once.
                if (it is Success<EventAnalyticsResponse> && trackingPending) {
                    trackInWebUseCase.trackInfo(it.value.trackingInfo)
                    trackingPending = false
                }
            }
            .map {
                // For example, Failure(EventAnalyticsNotFoundError) becomes Error(ApiFailure), and
                // Success(response) becomes Content(response).
                when (it) {
                    is Failure -> ViewState.Error(it.error.toAnalyticsError())
                    is Success -> ViewState.Content(it.value)
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe { state -> viewState.value = state }
            .addTo(disposables)
    }

    override fun loadEventSettings() {
        // Shows no Loading state and overwrites whatever analytics state is current when it
        // completes.
        getEventSettingsUseCase.execute(eventId, EventFormInfo::class)
            .onErrorResumeNext(FormInfoErrorMapper)
            .subscribeOn(getIoScheduler())
            .map {
                when (it) {
                    is Failure -> ViewState.Error(it.error.toAnalyticsError())
                    is Success -> ViewState.Content(it.value)
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe { state -> viewState.value = state }
            .addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes pending loads so their callbacks no longer write viewState.
        disposables.clear()
    }

    override fun onRetry() {
        // Retry reruns only the analytics load, not the settings load.
        loadEventAnalytics()
    }

    /**
     * Wraps any thrown error in ErrorResponse.Unexpected, which toAnalyticsError passes through
     * unchanged.
     */
    private object UnexpectedErrorMapper : Function<Throwable, SingleSource<Result<EventAnalyticsResponse, ErrorResponse>>> {
        override fun apply(throwable: Throwable): SingleSource<Result<EventAnalyticsResponse, ErrorResponse>> {
            val error = ErrorResponse.Unexpected(throwable)
            return Single.just(Failure(error))
        }
    }

    private object FormInfoErrorMapper : Function<Throwable, SingleSource<Result<EventFormInfo, ErrorResponse>>> {
        override fun apply(exception: Throwable): SingleSource<Result<EventFormInfo, ErrorResponse>> {
            // Every thrown error from the settings use case is reported as not found, which
            // toAnalyticsError then maps to DataFailure.
            val error = GetEventSettingFormInfoError.EventSettingFormInfoNotFoundError(exception)
            return Single.just(Failure(error))
        }
    }

    private fun ErrorResponse.toAnalyticsError(): ErrorResponse {
        // Any other error, such as Unexpected, is returned as is.
        val mappedError = when (this) {
            is GetEventAnalyticsError.EventAnalyticsNotFoundError -> AnalyticsError.ApiFailure(this)
            is GetEventSettingFormInfoError.EventSettingFormInfoNotFoundError -> AnalyticsError.DataFailure(this)
            else -> this
        }
        return mappedError
    }
}
