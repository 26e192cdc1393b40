/*
 * Backs the screen for editing an online invitation. It keeps one mutable SendInvitationInput as
 * the form's working copy and reports every outcome through a single ViewState LiveData. load
 * fills invitationInfo and the template list, then copies the loaded invitation into the form.
 * setTemplate, updateField, selectEventById and setCoverImage then change that form.
 * sendInvitation and saveTemplate both validate the form first: the first emits a preview, and the
 * second adds or edits a template. Rx work is subscribed on the I/O scheduler, results are
 * delivered on the main thread, and subscriptions are kept in disposables until onCleared.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.Single
import io.reactivex.rxkotlin.addTo

import java.io.File

import kotlin.reflect.KMutableProperty0

import net.wellavik.core.domain.guest.usecases.getinvitationinfo.GetInvitationInfoUseCase
import net.wellavik.core.domain.guest.usecases.getinvitationinfo.InvitationInfoError
import net.wellavik.core.domain.guest.usecases.saveinvitationtemplate.SaveInvitationTemplateError
import net.wellavik.core.domain.guest.usecases.saveinvitationtemplate.SaveInvitationTemplateInput
import net.wellavik.core.domain.guest.usecases.saveinvitationtemplate.SaveInvitationTemplateUseCase
import net.wellavik.core.domain.guest.usecases.sendinvitation.SendInvitationInput
import net.wellavik.core.domain.guest.usecases.uploadinvitationcover.UploadInvitationCoverError
import net.wellavik.core.domain.guest.usecases.uploadinvitationcover.UploadInvitationCoverUseCase
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.multi.guestlist.presentation.commons.model.WeddingInfo
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model.InvitationError
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model.InvitationEvent
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model.InvitationField
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model.InvitationInfo
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model.InvitationInfo.Invitation
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model.InvitationInfo.InvitationTemplate

/**
 * Disposable tracking is delegated to DefaultRxDisposableOwner, and the three use cases are the
 * only sources of remote data.
 */
open class RsvpEditViewModelType(
    private val getInvitationInfoUC: GetInvitationInfoUseCase,
    private val uploadInvitationCoverUC: UploadInvitationCoverUseCase,
    private val saveInvitationTemplateUC: SaveInvitationTemplateUseCase
) : ViewModel(), RsvpEditViewModel, RxDisposableOwner by DefaultRxDisposableOwner() {

    /**
     * Working copy of the form. Edits, template switches, cover uploads and event selection write
     * here, and validation, preview and save read from it.
     */
    private val sendInput by lazy { SendInvitationInput() }
    /**
     * postValue is used where a call may come from any thread. value is only set after
     * observeOn(mainThreadScheduler), because LiveData.setValue must run on the main thread.
     */
    val viewState: MutableLiveData<ViewState<*>> by lazy { MutableLiveData<ViewState<*>>() }
    /**
     * Mirrors templateList after each successful load and is updated in place when a template is
     * saved.
     */
    val invitationTemplates: MutableList<InvitationTemplate> = mutableListOf()
    /**
     * Null until the first successful load. Until then, setTemplate falls back to empty lists and
     * a default vendor category.
     */
    var invitationInfo: InvitationInfo? = null
    /**
     * Id of the template being edited. Null means the next saveTemplate adds a new template
     * instead of editing one.
     */
    var templateId: Int? = null

    override fun state() = viewState
    override fun templates(): List<InvitationTemplate> = invitationTemplates
    override fun currentTemplateId() = templateId
    override fun currentWedding() = getWeddingInfo()

    fun getWeddingInfo(): WeddingInfo? = invitationInfo?.invitation?.weddingInfo

    /**
     * True only when wedding info is loaded and its website has a couplePath.
     */
    override fun hasWebsite(): Boolean = getWeddingInfo()?.website?.couplePath != null

    override fun selectEventById(eventId: Int) {
        // If nothing is loaded or no event has this id, the form keeps its eventId and nothing is
        // posted.
        invitationInfo?.eventList?.firstOrNull { it.id == eventId }?.let { selectedEvent ->
            sendInput.eventId = selectedEvent.id
            viewState.postValue(ViewState.Content(InvitationEvent.Event(selectedEvent)))
        }
    }

    override fun setTemplate(template: InvitationTemplate?) {
        // Cleared first so that choosing no template makes the next save add a new template.
        templateId = null
        // Resets the form to the loaded invitation so fields from a previously chosen template do
        // not linger.
        invitationInfo?.invitation?.let {
            applyInvitation(it)
        }
        // A chosen template keeps the loaded events, templates and vendor category but swaps in
        // its own invitation. For example, picking template 7 overwrites the form with that
        // template's values and sets templateId to 7.
        val selectedInfo = template?.let { invitationTemplate ->
            InvitationInfo(
                invitation = invitationTemplate.invitation,
                eventList = invitationInfo?.eventList ?: listOf(),
                templateList = invitationInfo?.templateList ?: listOf(),
                vendorCategory = invitationInfo?.vendorCategory ?: InvitationInfo.VendorCategory()
            ).also {
                applyInvitation(it.invitation)
                templateId = invitationTemplate.id
            }
        } ?: invitationInfo

        // With no template and nothing loaded, an empty InvitationInfo is sent so the view still
        // receives an Info event.
        viewState.postValue(ViewState.Content(InvitationEvent.Info(selectedInfo ?: InvitationInfo())))
    }

    /**
     * notifyPreview true lets a real change post Saving(true). The same value, or notifyPreview
     * false, only stores it.
     */
    override fun updateField(field: InvitationField, notifyPreview: Boolean) {
        val form = field
        val notifyOnChange = notifyPreview
        // Sets the new value and reports a form change when it differs from the previous one
        infix fun <T> KMutableProperty0<T>.setAndCheckChange(value: T) {
            // Compared before set, so re-entering the current title posts nothing.
            val changed = get() != value
            set(value)
            if (notifyOnChange && changed) {
                viewState.postValue(ViewState.Content(InvitationEvent.Saving(true)))
            }
        }

        when (form) {
            is InvitationField.Title -> {
                sendInput::title setAndCheckChange form.value
            }
            is InvitationField.UserName -> {
                sendInput::userName setAndCheckChange form.value
            }
            is InvitationField.PartnerName -> {
                sendInput::partnerName setAndCheckChange form.value
            }
            is InvitationField.Message -> {
                sendInput::message setAndCheckChange form.value
            }
            is InvitationField.Location -> {
                // Location carries both a name and a vendor id. Each is checked separately, so
                // changing both can post Saving twice.
                sendInput::location setAndCheckChange form.name
                sendInput::vendorId setAndCheckChange form.vendorId
            }
            is InvitationField.Date -> {
                sendInput::date setAndCheckChange form.value
            }
            is InvitationField.Website -> {
                sendInput::includeWeddingWebsite setAndCheckChange form.value
            }
            is InvitationField.Request -> {
                sendInput::includeRsvp setAndCheckChange form.value
            }
        }
    }

    /**
     * Overwrites earlier edits to every field the form shares with an invitation.
     * includeWeddingWebsite and includeRsvp are left as they were.
     */
    private fun applyInvitation(invitationTemplate: Invitation) {
        sendInput.apply {
            userName = invitationTemplate.weddingInfo.userName
            partnerName = invitationTemplate.weddingInfo.partnerName
            eventId = invitationTemplate.eventId
            title = invitationTemplate.title
            message = invitationTemplate.message
            location = invitationTemplate.weddingInfo.location
            vendorId = invitationTemplate.weddingInfo.vendorId
            date = invitationTemplate.weddingInfo.date
            coverUrl = invitationTemplate.coverUrl
        }
    }

    override fun load() {
        viewState.postValue(ViewState.Loading)
        // Any stream error is turned into a NotFound failure, so the subscriber always receives a
        // ViewState instead of an error terminating the chain.
        getInvitationInfoUC.execute(InvitationInfo::class)
            .onErrorResumeNext { exception: Throwable -> Single.just(Failure(InvitationInfoError.NotFound(exception))) }
            .subscribeOn(getIoScheduler())
            .map { result ->
                when (result) {
                    is Failure -> ViewState.Error(result.error.wrap())
                    is Success -> {
                        // Stored before the list is rebuilt, because the rebuild reads
                        // templateList through this field.
                        invitationInfo = result.value
                        // Templates are cleared first, so every successful load replaces the list
                        // with the loaded one.
                        invitationTemplates.apply {
                            clear()
                            invitationInfo?.templateList?.let { addAll(it) }
                        }
                        // Overwrites the form with the loaded invitation, so a retry discards
                        // unsaved edits.
                        applyInvitation(result.value.invitation)
                        ViewState.Content(InvitationEvent.Info(result.value))
                    }
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe {
                viewState.value = it
            }.addTo(disposables)
    }

    override fun onRetry() {
        load()
    }

    override fun setCoverImage(file: File) {
        val imageFile = file
        viewState.postValue(ViewState.Loading)
        // On success, the returned value becomes the form's coverUrl and Dismiss hands the file
        // back to the view. Any error becomes a BadRequestError, which wrap turns into Missing.
        uploadInvitationCoverUC.uploadInvitationCover(imageFile)
            .onErrorResumeNext { exception: Throwable ->
                Single.just(Failure(UploadInvitationCoverError.BadRequestError(exception)))
            }
            .subscribeOn(getIoScheduler())
            .map { result ->
                when (result) {
                    is Failure -> ViewState.Error(result.error.wrap())
                    is Success -> {
                        sendInput.coverUrl = result.value
                        ViewState.Content(InvitationEvent.Dismiss(imageFile))
                    }
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe {
                viewState.value = it
            }.addTo(disposables)
    }

    /**
     * Maps each use case error to the screen's InvitationError; for example, a failed save becomes
     * Saving. Any other ErrorResponse passes through unchanged.
     */
    private fun ErrorResponse.wrap(): ErrorResponse {
        return when (this) {
            is InvitationInfoError.NotFound -> InvitationError.Closed(this)
            is UploadInvitationCoverError.BadRequestError -> InvitationError.Missing(this)
            is SaveInvitationTemplateError.NotSaved -> InvitationError.Saving(this)
            else -> this@wrap
        }
    }

    /**
     * Checks run in order and the first failure wins, so an empty title is reported even when
     * every other field is empty too. Only title and message are trimmed. A null eventId or date
     * counts as -1 and fails. A message of " hi " trims to length 2 and fails the minimum of 3.
     */
    private fun validateForm(): InvitationError? = with(sendInput) {
        when {
            title.trim().isEmpty() -> InvitationError.Title()
            userName.isEmpty() -> InvitationError.UserName()
            partnerName.isEmpty() -> InvitationError.Partner()
            (eventId ?: -1) < 0 -> InvitationError.Event()
            (date ?: -1L) < 0L -> InvitationError.Date()
            location.isEmpty() -> InvitationError.Location()
            message.trim().length < 3 -> InvitationError.Message()
            coverUrl.isNullOrEmpty() -> InvitationError.Generic()
            else -> null
        }
    }

    /**
     * When the form is valid but no website is loaded, nothing is posted.
     */
    override fun sendInvitation() {
        validateForm()?.let { error ->
            viewState.postValue(ViewState.Error(error))
        } ?: run {
            getWeddingInfo()?.website?.let {
                viewState.postValue(ViewState.Content(InvitationEvent.Preview(sendInput, it)))
            }
        }
    }

    override fun saveTemplate() {
        // A template can be saved without an event selected
        val error = validateForm()?.takeUnless { it is InvitationError.Event }
        val state: ViewState<*> = if (error == null) {
            // Edits when templateId is set and adds otherwise. sendObject is read at this moment,
            // so later form edits do not change this request.
            val disposable = templateId?.let { id ->
                saveInvitationTemplateUC.editInvitationTemplate(id, sendObject, InvitationTemplate::class)
            } ?: saveInvitationTemplateUC.addInvitationTemplate(sendObject, InvitationTemplate::class)
            disposable
                .onErrorResumeNext { exception: Throwable -> Single.just(Failure(SaveInvitationTemplateError.NotSaved(exception))) }
                .subscribeOn(getIoScheduler())
                .map { result ->
                    when (result) {
                        is Failure -> ViewState.Error(result.error.wrap())
                        is Success -> {
                            val template = result.value
                            // Storing the returned id makes the next save an edit of this
                            // template.
                            templateId = template.id
                            invitationTemplates.apply {
                                // Replaces the entry with the same id, or appends the template
                                // when no entry has that id.
                                if (any { it.id == templateId }) {
                                    set(indexOfFirst { it.id == templateId }, template)
                                } else add(template)
                            }
                            ViewState.Content(InvitationEvent.Saved(template.name))
                        }
                    }
                }
                .observeOn(mainThreadScheduler)
                .subscribe {
                    viewState.value = it
                }
                .addTo(disposables)
            // Posted right after subscribing, before the request completes; the subscriber later
            // sets the result state.
            ViewState.Content(InvitationEvent.Failed)
        } else {
            ViewState.Error(error)
        }
        viewState.postValue(state)
    }

    /**
     * Rebuilt on every read from the current form, passing the fields positionally in this order.
     */
    private val sendObject: SaveInvitationTemplateInput get() = sendInput.run {
        SaveInvitationTemplateInput(
            title, message, coverUrl, userName, partnerName, eventId, date, location, vendorId
        )
    }

    override fun onCleared() {
        // Disposes the pending subscriptions so their results no longer reach viewState after the
        // ViewModel is cleared.
        disposables.clear()
        super.onCleared()
    }
}
