/*
 * Backs the invitation preview. On creation it saves the invitation as a template, and
 * sendInvitation later sends the same SendInvitationInput with the chosen guest ids. Both steps
 * share that mutable input, so the cover URL returned by a successful save is written into it and
 * carried by sends started afterwards. Only the send reports to viewState, moving it to Loading
 * and then to Content or Error. Template save failures become Failure results and are otherwise
 * dropped. All subscriptions go into disposables, which onCleared disposes.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpinvitationpreview.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo

import net.wellavik.core.domain.guest.usecases.saveinvitationtemplate.SaveInvitationTemplateError
import net.wellavik.core.domain.guest.usecases.saveinvitationtemplate.SaveInvitationTemplateInput
import net.wellavik.core.domain.guest.usecases.saveinvitationtemplate.SaveInvitationTemplateUseCase
import net.wellavik.core.domain.guest.usecases.sendinvitation.SendInvitationError
import net.wellavik.core.domain.guest.usecases.sendinvitation.SendInvitationInput
import net.wellavik.core.domain.guest.usecases.sendinvitation.SendInvitationUseCase
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model.InvitationInfo
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpinvitationpreview.model.PreviewAction
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpinvitationpreview.model.RsvpPreviewError

class RsvpInvitationPreviewViewModel(
    private val templateId: Int?,
    private val sendInvitationInput: SendInvitationInput,
    private val sendInvitationUC: SendInvitationUseCase,
    private val saveTemplateUC: SaveInvitationTemplateUseCase,
) : ViewModel(), RsvpInvitationPreviewContract, RxDisposableOwner by DefaultRxDisposableOwner() {

    /**
     * Written by sendInvitation: first Loading, then Content(ContentReady) or Error.
     */
    override val viewState: MutableLiveData<ViewState<*>> by lazy { MutableLiveData<ViewState<*>>() }

    override val eventId: Int?
        get() = sendInvitationInput.eventId

    /**
     * Starts the save at construction; a later send runs without waiting for it.
     */
    init {
        loadTemplate()
    }

    /**
     * Renames date and location to weddingDate and weddingLocation; guestIdList is not copied.
     */
    private fun SendInvitationInput.toSaveTemplateInput() =
        SaveInvitationTemplateInput(
            title = title,
            message = message,
            coverUrl = coverUrl,
            userName = userName,
            partnerName = partnerName,
            eventId = this.eventId,
            weddingDate = date,
            weddingLocation = location,
            vendorId = vendorId
        )

    // Stores the invitation as a template and keeps the cover URL it returns.
    private fun loadTemplate() {
        // With no templateId a new template is added; otherwise that id is edited.
        val observable = if (templateId == null)
            saveTemplateUC.addInvitationTemplate(
                sendInvitationInput.toSaveTemplateInput(), InvitationInfo.InvitationTemplate::class
            )
        else saveTemplateUC.editInvitationTemplate(
            templateId,
            sendInvitationInput.toSaveTemplateInput(), InvitationInfo.InvitationTemplate::class
        )

        // Upstream errors become Failure(NotSaved), which nothing reads; no Loading or Error state
        // is shown for this save.
        observable.onErrorReturn(SaveTemplateErrorMapper)
            .subscribeOn(getIoScheduler())
            .doOnSuccess {
                // A Failure leaves the original coverUrl in place for the next send.
                if (it is Success) sendInvitationInput.coverUrl = it.value.invitation.coverUrl
            }
            .subscribe().addTo(disposables)
    }

    /**
     * Stops a pending save or send from touching the input or viewState afterwards.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Only NotSent is replaced, and its cause is dropped; other errors pass through unchanged.
     */
    private fun mapError(response: ErrorResponse): ErrorResponse =
        when (response) {
            is SendInvitationError.NotSent -> RsvpPreviewError.ThrowableError()
            else -> response
        }

    private fun isLoading() = viewState.value is ViewState.Loading

    private fun setLoading() {
        viewState.value = ViewState.Loading
    }

    override fun sendInvitation(guestIdList: List<Int>) {
        // Loading acts as a busy flag, so a tap during a send is dropped, not queued, until
        // Content or Error replaces it.
        if (isLoading()) return
        setLoading()

        // Stored on the shared input before executing, so this call's selection is what gets sent.
        sendInvitationInput.guestIdList = guestIdList

        // Thrown errors become Failure(NotSent), then a cause-less ThrowableError, so every
        // outcome ends as a view state.
        sendInvitationUC.execute(sendInvitationInput)
            .onErrorReturn(SendInvitationErrorMapper)
            .subscribeOn(getIoScheduler())
            .map { result ->
                when (result) {
                    is Failure -> ViewState.Error(mapError(result.error))
                    is Success -> ViewState.Content(PreviewAction.ContentReady)
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe { viewState.value = it }
            .addTo(disposables)
    }

    /**
     * Keeps the save stream emitting a result instead of an error.
     */
    private object SaveTemplateErrorMapper :
        Function<Throwable, Result<InvitationInfo.InvitationTemplate, ErrorResponse>> {

        override fun apply(exception: Throwable): Result<InvitationInfo.InvitationTemplate, ErrorResponse> =
            Failure(
                SaveInvitationTemplateError.NotSaved(exception)
            )
    }

    /**
     * Keeps the throwable inside NotSent, though mapError later discards it.
     */
    private object SendInvitationErrorMapper : Function<Throwable, Result<Boolean, ErrorResponse>> {

        override fun apply(throwable: Throwable): Result<Boolean, ErrorResponse> =
            Failure(SendInvitationError.NotSent(throwable))
    }
}
