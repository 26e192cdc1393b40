/*
 * Holds the state for writing and sending an RSVP request message to the guests whose ids it is
 * built with. loadRequestForm fetches the form on the IO scheduler and keeps it for weddingInfo.
 * sendInvitation checks the message and mode, then sends. Both publish Loading and then Content or
 * Error through viewState. setMessageMode must be called before a send can pass validation, and
 * onCleared disposes the shared disposables that every subscription is added to.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.domain.guest.usecases.getrsvprequestform.RsvpRequestFormError
import net.wellavik.core.domain.guest.usecases.getrsvprequestform.RsvpRequestFormSource
import net.wellavik.core.domain.guest.usecases.sendinvitationmessage.SendInvitationMessageError
import net.wellavik.core.domain.guest.usecases.sendinvitationmessage.SendInvitationMessageInput
import net.wellavik.core.domain.guest.usecases.sendinvitationmessage.SendInvitationMessageUseCase
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.base.extensions.addTo
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.multi.guestlist.presentation.commons.model.WeddingInfo
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.model.CardOption
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.model.RequestForm
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.model.RequestMessageError
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.model.RequestMessageIntent

internal class RequestMessageViewModel(
    private val selectedGuestIdList: List<Int>,
    private val getRequestFormUC: RsvpRequestFormSource,
    private val sendInvitationMessageUC: SendInvitationMessageUseCase
) : ViewModel(), RequestMessageView, RxDisposableOwner by DefaultRxDisposableOwner() {

    /**
     * Created on first access; postValue is used from callers, while the Rx subscribers, running
     * on the main-thread scheduler, set value directly.
     */
    override val viewState by lazy { MutableLiveData<ViewState<*>>() }
    override var message = ""
    override var subject: String? = null
    /**
     * Stays null until loadRequestForm succeeds, because it reads the form stored on that success.
     */
    override val weddingInfo: WeddingInfo?
        get() = requestForm?.weddingInfo

    /**
     * Null until setMessageMode is called, and a null mode fails validation in sendInvitation.
     */
    private var messageMode: CardOption? = null
    private var requestForm: RequestForm? = null

    override fun loadRequestForm() {
        viewState.postValue(ViewState.Loading)
        // Exceptions become Failure(Unexpected) so they go through the same mapping; subscribe has
        // no error callback, so an unconverted error would never reach viewState.
        getRequestFormUC.getRequestForm(type = RequestForm::class)
            .onErrorResumeNext { exception -> Single.just(Failure(ErrorResponse.Unexpected(exception))) }
            .subscribeOn(getIoScheduler())
            .map {
                when (it) {
                    is Failure -> ViewState.Error(mapError(it.error))
                    is Success -> {
                        // Stored so weddingInfo can expose it; this runs on the IO thread, before
                        // observeOn.
                        requestForm = it.value
                        ViewState.Content(RequestMessageIntent.SubmitForm(it.value))
                    }
                }
            }.observeOn(mainThreadScheduler)
            .subscribe { state -> viewState.value = state }
            .addTo(disposables)
    }

    override fun sendInvitation() {
        val isValid = validationErrors().isEmpty()
        if (!isValid) {
            // Every failed rule is reported at once, and nothing is sent.
            viewState.postValue(ViewState.MultipleErrors(validationErrors()))
        } else {
            viewState.postValue(ViewState.Loading)
            // The two flags come from the chosen mode: PUBLIC_URL gives false, true and
            // WEDDING_WEBSITE gives true, false.
            sendInvitationMessageUC.execute(
                SendInvitationMessageInput(
                    message,
                    selectedGuestIdList,
                    messageMode == CardOption.WEDDING_WEBSITE,
                    messageMode == CardOption.PUBLIC_URL
                )
            ).onErrorResumeNext { exception -> Single.just(Failure(SendInvitationMessageError.NotSent(exception))) }
                .subscribeOn(getIoScheduler())
                .map {
                    // A successful send carries no data, so the screen gets Content with the Empty
                    // intent.
                    when (it) {
                        is Failure -> ViewState.Error(mapError(it.error))
                        is Success -> ViewState.Content(RequestMessageIntent.Empty)
                    }
                }.observeOn(mainThreadScheduler)
                .subscribe { state -> viewState.value = state }
                .addTo(disposables)
        }
    }

    override fun setMessageMode(messageMode: CardOption) {
        viewState.postValue(ViewState.Content(RequestMessageIntent.ChangeMode(messageMode)))
        this.messageMode = messageMode
    }

    override fun onCleared() {
        // Stops any running load or send, so its result no longer sets viewState.
        disposables.dispose()
        super.onCleared()
    }

    /**
     * A retry from the connection-error view reloads the form from the start.
     */
    override fun onRetry() = loadRequestForm()

    // Sending needs a message of at least 10 characters and a chosen mode
    private fun validationErrors() = arrayListOf<RequestMessageError>().apply {
        // Example: the 9-character message "Hi there!" adds LoadCauseError, which here marks a
        // too-short message.
        if (message.length < 10) RequestMessageError.LoadCauseError().addTo(this)
        // SaveCauseError marks the missing mode; with both faults the list holds two errors, the
        // short-message one first.
        if (messageMode == null) RequestMessageError.SaveCauseError().addTo(this)
    }

    // region Error Mapper
    private fun mapError(error: ErrorResponse): ErrorResponse {
        // Only the two known domain errors are wrapped; RsvpNotFoundError becomes
        // CauseError(error), while Unexpected passes through unchanged.
        return when (error) {
            is RsvpRequestFormError.RsvpNotFoundError -> RequestMessageError.CauseError(error)
            is SendInvitationMessageError.NotSent -> RequestMessageError.SendCauseError(error)
            else -> error
        }
    }
    // endregion
}
