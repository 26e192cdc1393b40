/*
 * Runs the event form: creates an event when eventId is null, and otherwise loads, edits or
 * deletes that event. Each request that calls a use case first posts Loading and runs on the IO
 * scheduler. Thrown errors become Failure results through the Unexpected*ErrorMapper objects. The
 * Result is then mapped to an Error or Content ViewState, which is set on the main thread.
 * Tracking info is sent once at most, by whichever load path first succeeds.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.domain.guest.usecases.addeventsetting.AddEventSettingError
import net.wellavik.core.domain.guest.usecases.addeventsetting.AddEventSettingUseCase
import net.wellavik.core.domain.guest.usecases.deleteevent.DeleteEventError
import net.wellavik.core.domain.guest.usecases.deleteevent.EventDeleter
import net.wellavik.core.domain.guest.usecases.editeventsetting.EditEventSettingUseCase
import net.wellavik.core.domain.guest.usecases.geteventsettingforminfo.GetEventSettingFormInfoUseCase
import net.wellavik.core.domain.guest.usecases.geteventsettingformtrackinginfo.GetEventSettingFormTrackingInfoUseCase
import net.wellavik.framework.network.ConnectionTypeProvider
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libs.lib_tracking.usecases.trackinwebusecase.TrackInWebUseCase
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.multi.guestlist.presentation.commons.model.EventFormInfo
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model.EventFormError
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model.EventFormSettingsState
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model.EventFormStatus
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model.EventFormTrackingInfo

internal class EventFormViewModel(
    private val eventId: Int?,
    private val getEventFormUC: GetEventSettingFormInfoUseCase,
    private val addEventUC: AddEventSettingUseCase,
    private val editEventUC: EditEventSettingUseCase,
    private val deleteEventUC: EventDeleter,
    private val getEventSettingFormTrackingInfoUC: GetEventSettingFormTrackingInfoUseCase,
    private val trackInWebUC: TrackInWebUseCase,
) : ViewModel(),
    EventFormView, ConnectionTypeProvider, RxDisposableOwner by DefaultRxDisposableOwner() {

    // The tracking info is sent only once per view model
    private var trackingPending: Boolean = true
    /**
     * It starts with no value, so isLoading returns false until the first state is posted.
     */
    private val viewStateLiveData: MutableLiveData<ViewState<*>> by lazy {
        MutableLiveData()
    }
    /**
     * It shares this view model's disposables, so the settings state's subscriptions live in the
     * same container.
     */
    private val formModel by lazy {
        EventFormSettingsState(
            compositeDisposable = disposables
        )
    }

    override val viewState: MutableLiveData<ViewState<*>> get() = viewStateLiveData

    override val settingsState: EventFormSettingsState get() = formModel

    /**
     * Example: "Ab" (length 2) throws InvalidEventName, while "Abc" passes.
     */
    private fun validateName(name: String) {
        if (name.length < 3) throw EventFormError.InvalidEventName()
    }

    /**
     * Only a failed add request and a missing event on delete are wrapped in form errors. Every
     * other error, including InvalidEventName, passes through unchanged.
     */
    private fun mapErrorResponse(error: ErrorResponse): ErrorResponse =
        when (error) {
            is AddEventSettingError.RequestFailure -> EventFormError.EventNotSaved(cause = error)
            is DeleteEventError.NotFoundError -> EventFormError.EventNotRemoved(cause = error)
            else -> error
        }

    /**
     * This reads the current value only. A Loading sent with postValue shows up here once the main
     * thread has applied it.
     */
    private fun isLoading() = viewStateLiveData.value is ViewState.Loading

    /**
     * Used only on the create path, where no form info is fetched. Its result only feeds the
     * one-time tracking call.
     */
    private fun loadTrackingInfo() {
        getEventSettingFormTrackingInfoUC.execute(EventFormTrackingInfo::class)
            .onErrorResumeNext(UnexpectedTrackingInfoErrorMapper)
            .subscribeOn(getIoScheduler())
            .doOnSuccess {
                // Runs on the IO thread, before observeOn. The flag stops any later successful
                // load from sending tracking again.
                if (it is Success && trackingPending) {
                    trackInWebUC.trackInfo(info = it.value.trackingInfo)
                    trackingPending = false
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe()
            .addTo(disposables)
    }

    override fun showConfirmation(name: String, isActive: Boolean, setDefault: Boolean) {
        try {
            validateName(name)
            // Validation runs before this check, so an invalid name is reported even while a
            // request is in flight.
            if (isLoading()) return
            viewStateLiveData.postValue(ViewState.Loading)
            (eventId?.let {
                // Edit path, which yields a Result<Boolean>. A thrown error becomes a Failure, so
                // the stream reaches map instead of onError.
                editEventUC.editEventSettings(it, name, isActive, setDefault)
                    .onErrorResumeNext(UnexpectedBooleanErrorMapper)
            } ?: run {
                // Create path, which yields a Result<Int> holding the new event's id.
                addEventUC.addEventSetting(name, isActive, setDefault)
                    .onErrorResumeNext(UnexpectedIntegerErrorMapper)
            })
                .subscribeOn(getIoScheduler())
                .map {
                    when (it) {
                        is Failure -> ViewState.Error(mapErrorResponse(it.error))
                        is Success -> {
                            // Inside let, it is eventId. After the elvis, it is the Success.
                            // Editing ends in Idle, while creating ends in CreatedEvent with the
                            // returned id.
                            eventId?.let {
                                ViewState.Content(EventFormStatus.Idle)
                            } ?: ViewState.Content(EventFormStatus.CreatedEvent(id = it.value as Int))
                        }
                    }
                }
                .observeOn(mainThreadScheduler)
                .subscribe {
                    // setValue needs the main thread, which is why observeOn(mainThreadScheduler)
                    // comes before subscribe.
                    viewStateLiveData.value = it
                }
                .addTo(disposables)
        } catch (error: ErrorResponse) {
            // Catches an ErrorResponse thrown synchronously in the try block, such as
            // InvalidEventName from validateName.
            viewStateLiveData.postValue(ViewState.Error(mapErrorResponse(error)))
        }
    }

    /**
     * With an eventId, this fetches the saved form. Without one, it shows a default form. onRetry
     * calls this too.
     */
    override fun navigateBack() {
        if (isLoading()) return
        eventId?.let {
            viewStateLiveData.postValue(ViewState.Loading)
            getEventFormUC.execute(it, EventFormInfo::class)
                .onErrorResumeNext(UnexpectedEventFormInfoErrorMapper)
                .subscribeOn(getIoScheduler())
                .doOnSuccess {
                    // The same one-time tracking guard as in loadTrackingInfo, using the tracking
                    // info carried by the fetched form info.
                    if (it is Success && trackingPending) {
                        trackInWebUC.trackInfo(info = it.value.trackingInfo)
                        trackingPending = false
                    }
                }
                .map {
                    when (it) {
                        is Failure -> ViewState.Error(mapErrorResponse(it.error))
                        is Success -> ViewState.Content(
                            EventFormStatus.ReceivedFormInfo(it.value)
                        )
                    }
                }
                .observeOn(mainThreadScheduler)
                .subscribe {
                    viewStateLiveData.value = it
                }
                .addTo(disposables)
        } ?: run {
            // Tracking is fetched separately here, because no form info is loaded on this path.
            loadTrackingInfo()
            // Posted directly, with no Loading state, since nothing is fetched for a new event.
            viewStateLiveData.postValue(
                ViewState.Content(
                    EventFormStatus.ReceivedFormInfo(
                        EventFormInfo(
                            EventFormInfo.EventInfo(
                                true,
                                null,
                                ""
                            ),
                            EventFormInfo.Settings(true, true),
                            JsonObject()
                        )
                    )
                )
            )
        }
    }

    /**
     * Does nothing when eventId is null. A NotFoundError from the deleter maps to EventNotRemoved.
     */
    override fun removeEvent() {
        eventId?.let {
            if (isLoading()) return
            viewStateLiveData.postValue(ViewState.Loading)
            deleteEventUC.delete(it)
                .onErrorResumeNext(UnexpectedDeleteErrorMapper)
                .subscribeOn(getIoScheduler())
                .map {
                    when (it) {
                        is Failure -> ViewState.Error(mapErrorResponse(it.error))
                        is Success -> {
                            // Any Success counts, whatever Boolean value it carries.
                            ViewState.Content(EventFormStatus.Dismissed)
                        }
                    }
                }
                .observeOn(mainThreadScheduler)
                .subscribe {
                    viewStateLiveData.value = it
                }
                .addTo(disposables)
        }
    }

    /**
     * A retry repeats the load done in navigateBack. It does not repeat a failed save or delete.
     */
    override fun onRetry() {
        navigateBack()
    }
}
