/*
 * Runs one inbox conversation screen: it loads the conversation, keeps it live through a realtime
 * message stream, sends messages with uploaded attachments, and changes the conversation's
 * archive, read, booking and deleted state. Each operation runs a use-case stream whose errors are
 * turned into a Failure by onErrorReturn. The stream subscribes on the io scheduler and is
 * observed on the main thread scheduler, and the outcome is written into the single viewState
 * LiveData, with errors passing through wrapError. retryLoad must succeed first, because it stores
 * the conversation that the state-changing calls read and starts the realtime subscription.
 * Attachments live in conversations and uploadJobs, and their uploaded names feed sendMessage,
 * while every subscription is collected in disposables and released in onCleared.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.core_domain_messages.usecases.conversationinrealtime.RealtimeDataSource
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.ChangeConversationStateInput
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changearchivestate.ArchiveConversationsError
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changearchivestate.ChangeArchiveStateUseCase
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changebookingstate.ChangeBookingStateError
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changebookingstate.ChangeBookingStateUseCase
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changereadstate.ChangeReadStateError
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changereadstate.ChangeReadStateUseCase
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.deleteconversation.DeleteConversationsError
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.deleteconversation.DeleteConversationsUseCase
import net.wellavik.core.core_domain_messages.usecases.getconversation.ConversationUseCase
import net.wellavik.core.core_domain_messages.usecases.getconversation.GetConversationError
import net.wellavik.core.core_domain_messages.usecases.sendmessage.SendMessageError
import net.wellavik.core.core_domain_messages.usecases.sendmessage.SendMessageInput
import net.wellavik.core.core_domain_messages.usecases.sendmessage.SendMessageUseCase
import net.wellavik.core.core_domain_messages.usecases.uploadattachment.AttachmentErrorResponse
import net.wellavik.core.core_domain_messages.usecases.uploadattachment.UploadAttachmentUseCase
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Progression
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.AttachmentProcess
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationAction
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationError
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationResponse
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxStateResponse
import java.io.File

/**
 * Holds the id of one conversation and the use cases it acts through, and the screen reads results
 * only from viewState, where each new ViewState replaces the previous one. LiveData's value setter
 * must run on the main thread, which is why every asynchronous result is observed on
 * mainThreadScheduler before it is written.
 */
class InboxConversationViewModel(
    private val conversationId: Int,
    private val getConversationUC: ConversationUseCase,
    private val conversationInRealTime: RealtimeDataSource,
    private val changeBookingStateUC: ChangeBookingStateUseCase,
    private val uploadAttachmentUC: UploadAttachmentUseCase,
    private val changeArchiveStateUC: ChangeArchiveStateUseCase,
    private val changeReadStateUC: ChangeReadStateUseCase,
    private val deleteConversationsUC: DeleteConversationsUseCase,
    private val sendMessageUC: SendMessageUseCase
) : ViewModel(), ConversationView, RxDisposableOwner by DefaultRxDisposableOwner() {

    /**
     * Set after the first successful load, so the realtime subscription is started once; later
     * reloads skip it and do not open a second message stream.
     */
    private var loaded = false
    /**
     * Null until retryLoad succeeds. delete, archive, markAsUnread, both booking calls and
     * markAsReadRemotely do nothing while it is null, and vendor reads through it.
     */
    private var conversation: ConversationResponse? = null

    /**
     * One LiveData carries every outcome (Loading, Waiting, Content wrapping a ConversationAction,
     * or Error); it is created on first access.
     */
    override val viewState by lazy { MutableLiveData<ViewState<*>>() }
    /**
     * Attachments of the message being composed, in the order sendAttachment first saw each file;
     * the list is cleared once a message is sent.
     */
    override val conversations = mutableListOf<AttachmentProcess>()
    override val vendor: ConversationResponse.Vendor? get() = conversation?.vendor

    /**
     * Keyed by file, so a second upload of the same file replaces the earlier entry, and
     * removeUpload drops the entry.
     */
    private val uploadJobs = mutableMapOf<File, Disposable>()

    /**
     * Posts Waiting, then asks the server to delete this conversation in its folder. Success posts
     * Dismiss and a failure posts the wrapped error; without a loaded conversation nothing is sent
     * or posted.
     */
    override fun delete() {
        conversation?.let { conversation ->
            postWaiting()
            deleteConversationsUC(
                ChangeConversationStateInput(
                    conversationId = conversation.id,
                    folderId = conversation.folderId
                )
            )
                .onErrorReturn(DeleteErrorMapper)
                .subscribeOn(getIoScheduler())
                .observeOn(mainThreadScheduler)
                .subscribe { result ->
                    when (result) {
                        is Failure -> postError(wrapError(result.error))
                        is Success -> postContent(ConversationAction.Dismiss)
                    }
                }
                .addTo(disposables)
        }
    }

    /**
     * With checkEmpty true, any attachment that has no uploaded name or is not finished stops the
     * send with UnknownError. Otherwise only attachments with a non-empty uploaded name are sent:
     * with checkEmpty false and two attachments, one whose upload has returned an id and one that
     * has not, uploadedFileNames holds one name.
     */
    override fun sendMessage(checkEmpty: Boolean, body: String) {

        if (checkEmpty && !isMessageEmpty()) {
            postError(ConversationError.UnknownError())
            return
        }

        val inputConversationId = conversationId
        val uploadedFileNames = conversations
            .filter { it.upload.name.isNullOrEmpty().not() }
            .map { it.upload.name.toString() }

        val input = SendMessageInput(
            conversationId = inputConversationId,
            text = body,
            uploadedFileNames = uploadedFileNames
        )

        // The attachment list is cleared in doOnSuccess, before map and before observeOn, so it is
        // emptied only on Success and before the screen sees MessageSent. A Failure leaves the
        // attachments in place for another try.
        sendMessageUC(
            values = input,
            itemType = ConversationResponse.Message::class
        ).onErrorReturn(SendMessageErrorMapper)
            .subscribeOn(getIoScheduler())
            .doOnSuccess { result ->
                if (result is Success) {
                    conversations.clear()
                }
            }
            .map { result ->
                when (result) {
                    is Failure -> ViewState.Error(
                        wrapError(
                            result.error
                        )
                    )
                    is Success -> {
                        val message = result.value
                        // senderName gets whoIAm only when the loaded conversation has distinct
                        // users; otherwise it is null, and that includes the case where no
                        // conversation is loaded.
                        message.senderName =
                            if (conversation?.hasDistinctUsers == true) conversation?.whoIAm else null
                        ViewState.Content(ConversationAction.MessageSent(message))
                    }
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe { viewState.value = it }
            .addTo(disposables)
    }

    // True when every attachment has an uploaded id and is finished.
    private fun isMessageEmpty(): Boolean {
        // all() on an empty list is true, so a message with no attachments passes the checkEmpty
        // test.
        return conversations.all { it.upload.name.isNullOrEmpty().not() && it.upload.isFinished() }
    }

    /**
     * Listens for incoming messages of any conversation. A Success for this conversation first
     * triggers markAsReadRemotely and then becomes MessageEdited content. Messages for other
     * conversations map to an Error state and Failures are wrapped, but the final subscribe writes
     * only Content, so both are dropped before they reach the screen.
     */
    private fun subscribeToRealtime() {
        conversationInRealTime
            .observeDataOfType(ConversationResponse.Message::class)
            .subscribeOn(getIoScheduler())
            .doOnNext { result ->
                val message = (result as? Success)?.value
                // A Failure yields a null message, and the comparison with the Int id is then
                // false, so no read request is sent.
                if (conversationId == message?.conversationId) {
                    markAsReadRemotely()
                }
            }
            .map { result ->
                when (result) {
                    is Failure -> ViewState.Error(wrapError(result.error))
                    is Success -> {
                        val message = result.value
                        if (message.conversationId == conversationId) {
                            ViewState.Content(ConversationAction.MessageEdited(message))
                        } else {
                            ViewState.Error(
                                Exception("Conversation ID does not match")
                            )
                        }
                    }
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe { state ->
                if (state is ViewState.Content) {
                    viewState.value = state
                }
            }
            .addTo(disposables)
    }

    /**
     * Marks this conversation unread on the server. On success the returned pendingMessages reach
     * the screen inside ItemLongPressed, and on failure the wrapped error is shown; nothing is
     * sent before the conversation is loaded.
     */
    override fun markAsUnread() {
        conversation?.let { conversation ->
            postWaiting()
            changeReadStateUC.markAsUnRead(
                values = listOf(
                    ChangeConversationStateInput(
                        conversationId = conversation.id,
                        folderId = conversation.folderId
                    )
                ),
                itemType = InboxStateResponse::class
            ).onErrorReturn(MarkUnreadErrorMapper)
                .subscribeOn(getIoScheduler())
                .observeOn(mainThreadScheduler)
                .subscribe { result ->
                    when (result) {
                        is Failure -> {
                            val error = result.error
                            postError(wrapError(error))
                        }

                        is Success -> {
                            val data = result.value
                            postContent(ConversationAction.ItemLongPressed(data.pendingMessages))
                        }
                    }
                }
                .addTo(disposables)
        }

    }

    override fun sendAttachment(file: File) {

        // Sending a file that is already in the list resets its Upload in place instead of adding
        // a duplicate, so the list keeps one entry per file; a new file is appended.
        val upload = conversations.firstOrNull { it.file == file }
            ?.also { it.upload = AttachmentProcess.Upload(file = file) }
            ?: AttachmentProcess(
                file = file,
                upload = AttachmentProcess.Upload(file = file)
            ).also { conversations.add(it) }

        // Each Success emitted by the upload stream updates the same entry's progress and name and
        // posts UploadProgress. The name stays null until a result carrying an id arrives.
        uploadAttachmentUC
            .uploadAttachment(
                conversationId = conversationId,
                attachment = file,
                attachmentType = ConversationResponse.Attachment::class
            ).onErrorReturn(UploadErrorMapper)
            .subscribeOn(getIoScheduler())
            .observeOn(mainThreadScheduler)
            .subscribe { result ->
                when (result) {
                    is Failure -> {
                        val error = result.error
                        // A failed upload is flagged cancelled and left in the list; removeUpload
                        // or a new sendAttachment for the same file deals with it.
                        upload.upload.cancelled = true
                        postError(wrapError(error))
                    }
                    is Success -> {
                        // If percent carries a fraction, toInt drops it, so 42.7 is stored as 42
                        // while UploadProgress still receives the unrounded value.
                        upload.upload.progress = result.value.percent.toInt()
                        upload.upload.name = result.value.result?.id
                        postContent(ConversationAction.UploadProgress(file, result.value.percent))
                    }
                }
            }
            .addTo(disposables)
            .also { uploadJobs[file] = it }
    }

    /**
     * Needs the loaded vendor's id. The local vendor status becomes DISCARDED only after the
     * server confirms, and StatusChanged then tells the screen; a failure leaves the status as it
     * was and posts the wrapped error.
     */
    override fun markAsNotBooked() {
        postWaiting()
        conversation?.vendor?.id?.also {
            changeBookingStateUC
                .markAsNotBooked(vendorId = it)
                .onErrorReturn(NotBookedErrorMapper)
                .subscribeOn(getIoScheduler())
                .observeOn(mainThreadScheduler)
                .subscribe { result ->
                    when (result) {
                        is Failure -> {
                            val error = result.error
                            postError(wrapError(error))
                        }
                        is Success -> {
                            conversation?.vendor?.status =
                                ConversationResponse.VendorStatusOption.DISCARDED
                            postContent(ConversationAction.StatusChanged(ConversationResponse.VendorStatusOption.DISCARDED))
                        }
                    }
                }
                .addTo(disposables)
        }
    }

    /**
     * Converts use-case errors into the screen's ConversationError types, passing the original
     * response into each. Anything not listed passes through unchanged: ErrorResponse.Unexpected
     * from most mappers is posted as is, MessageNotSent from SendMessageErrorMapper becomes
     * ForbiddenError, and ClientError from GetConversationErrorMapper becomes ConnectionError.
     */
    private fun wrapError(response: ErrorResponse): ErrorResponse {
        return when (response) {
            is GetConversationError.ClientError -> ConversationError.ConnectionError(response)
            is ChangeBookingStateError.StateNotChanged -> ConversationError.ServerError(response)
            is AttachmentErrorResponse.ThrowableCauseError -> ConversationError.AuthError(response)
            is ArchiveConversationsError.NotArchived -> ConversationError.ParseError(response)
            is ChangeReadStateError.NotMarkedAsUnread -> ConversationError.NotFoundError(response)
            is DeleteConversationsError.NotDeleted -> ConversationError.TimeoutError(response)
            is SendMessageError.MessageNotSent -> ConversationError.ForbiddenError(response)
            else -> response
        }
    }

    /**
     * Called after each successful load and for each realtime message of this conversation. On
     * success it posts the server's pendingMessages inside ItemSelected.
     */
    private fun markAsReadRemotely() {
        conversation?.also {
            // Stream errors become a Failure and only Success is handled. A Failure result posts
            // nothing, so marking as read never shows an error.
            changeReadStateUC.markAsRead(
                values = listOf(
                    ChangeConversationStateInput(
                        conversationId = it.id,
                        folderId = it.folderId
                    )
                ),
                itemType = InboxStateResponse::class
            ).onErrorReturn(MarkUnreadErrorMapper)
                .subscribeOn(getIoScheduler())
                .observeOn(mainThreadScheduler)
                .subscribe { result ->
                    when (result) {
                        is Success -> {
                            val data = result.value
                            postContent(ConversationAction.ItemSelected(data.pendingMessages))
                        }
                        is Failure -> Unit
                    }
                }.addTo(disposables)
        }
    }

    /**
     * The post helpers set viewState.value directly, so they are called either inside subscribe
     * after observeOn(mainThreadScheduler) or directly from a public method.
     */
    private fun postContent(action: ConversationAction) {
        viewState.value = ViewState.Content(action)
    }

    private fun postError(response: ErrorResponse) {
        viewState.value = ViewState.Error(response)
    }

    /**
     * Loading is posted only by retryLoad, while Waiting marks the state-changing actions.
     */
    private fun postLoading() {
        viewState.value = ViewState.Loading
    }

    private fun postWaiting() {
        viewState.value = ViewState.Waiting()
    }

    /**
     * Loads the conversation, which the other actions depend on. doOnSuccess runs before map and
     * observeOn: it stamps this conversation's id onto every message, stores the result, starts
     * the realtime subscription on the first success only, and marks the conversation read. The
     * screen then receives ConversationLoaded or the wrapped error.
     */
    override fun retryLoad() {
        postLoading()
        getConversationUC.getConversation(
            conversationId = conversationId,
            conversationType = ConversationResponse::class
        )
            .onErrorReturn(GetConversationErrorMapper)
            .subscribeOn(getIoScheduler())
            .doOnSuccess { result ->
                if (result is Success) {
                    for (message in result.value.messages) {
                        // After this loop, every loaded message carries the same id that realtime
                        // messages are compared against.
                        message.conversationId = conversationId
                    }
                    conversation = result.value
                    if (loaded.not()) {
                        subscribeToRealtime()
                        loaded = true
                    }
                    markAsReadRemotely()
                }
            }
            .map { result ->
                when (result) {
                    is Failure -> ViewState.Error(wrapError(result.error))
                    is Success -> ViewState.Content(ConversationAction.ConversationLoaded(result.value))
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe { viewState.value = it }
            .addTo(disposables)
    }

    /**
     * Each mapper below is passed to onErrorReturn and turns a stream error into a Failure of the
     * matching Result type, so subscribe handles errors in its when block instead of through an
     * error callback. All but the load and send mappers wrap the throwable in
     * ErrorResponse.Unexpected, which wrapError leaves unchanged.
     */
    private object ArchiveErrorMapper :
        Function<Throwable, Result<Any, ErrorResponse>> {
        override fun apply(exception: Throwable): Result<Any, ErrorResponse> {
            return Failure(ErrorResponse.Unexpected(exception))
        }
    }

    /**
     * Used by delete, so a failed delete shows ErrorResponse.Unexpected as is.
     */
    private object DeleteErrorMapper :
        Function<Throwable, Result<Any, ErrorResponse>> {
        override fun apply(exception: Throwable): Result<Any, ErrorResponse> {
            return Failure(ErrorResponse.Unexpected(exception))
        }
    }

    /**
     * Typed to the upload's Progression result, so a failed upload reaches the same when block as
     * progress updates.
     */
    private object UploadErrorMapper :
        Function<Throwable, Result<Progression<ConversationResponse.Attachment>, ErrorResponse>> {
        override fun apply(exception: Throwable): Result<Progression<ConversationResponse.Attachment>, ErrorResponse> {
            return Failure(ErrorResponse.Unexpected(exception))
        }
    }

    /**
     * Load errors become ClientError, which wrapError turns into ConnectionError.
     */
    private object GetConversationErrorMapper :
        Function<Throwable, Result<ConversationResponse, ErrorResponse>> {
        override fun apply(exception: Throwable): Result<ConversationResponse, ErrorResponse> {
            return Failure(GetConversationError.ClientError(exception))
        }
    }

    /**
     * Shared by markAsUnread and markAsReadRemotely, since both streams carry InboxStateResponse.
     */
    private object MarkUnreadErrorMapper :
        Function<Throwable, Result<InboxStateResponse, ErrorResponse>> {
        override fun apply(exception: Throwable): Result<InboxStateResponse, ErrorResponse> {
            return Failure(ErrorResponse.Unexpected(exception))
        }
    }

    /**
     * Send errors become MessageNotSent, which wrapError turns into ForbiddenError.
     */
    private object SendMessageErrorMapper :
        Function<Throwable, Result<ConversationResponse.Message, ErrorResponse>> {
        override fun apply(exception: Throwable): Result<ConversationResponse.Message, ErrorResponse> {
            return Failure(SendMessageError.MessageNotSent(exception))
        }
    }

    /**
     * Used by markAsBooked.
     */
    private object BookingErrorMapper :
        Function<Throwable, Result<Any, ErrorResponse>> {
        override fun apply(exception: Throwable): Result<Any, ErrorResponse> {
            return Failure(ErrorResponse.Unexpected(exception))
        }
    }

    /**
     * Used by markAsNotBooked.
     */
    private object NotBookedErrorMapper :
        Function<Throwable, Result<Any, ErrorResponse>> {
        override fun apply(exception: Throwable): Result<Any, ErrorResponse> {
            return Failure(ErrorResponse.Unexpected(exception))
        }
    }

    public override fun onCleared() {
        // Disposes every subscription added with addTo, including the realtime stream and uploads,
        // before the base class clears the ViewModel.
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Finds the entry by hashCode, so it removes the first entry whose hash equals the given one.
     * If none matches, the list is unchanged, but the file's uploadJobs entry is still dropped and
     * UploadStarted is still posted with the file. The upload's subscription stays in disposables.
     */
    override fun removeUpload(process: AttachmentProcess) {
        process.let { item ->
            val index = conversations.indexOfFirst { it.hashCode() == item.hashCode() }
            if (index >= 0) {
                conversations.removeAt(index)
            }
            uploadJobs.remove(item.file)
            postContent(ConversationAction.UploadStarted(item.file))
        }
    }

    override fun onRetry() {
        // Runs the full load again, including another read mark; the realtime stream is not opened
        // a second time once loaded is set.
        retryLoad()
    }

    /**
     * Posts Waiting first. A failure keeps the previous vendor status and shows the wrapped error.
     */
    override fun markAsBooked() {
        postWaiting()
        conversation?.vendor?.id?.also {
            // Mirrors markAsNotBooked but marks the vendor as booked, and sets HIRED once the server
            // confirms.
            changeBookingStateUC.markAsBooked(vendorId = it)
                .onErrorReturn(BookingErrorMapper)
                .subscribeOn(getIoScheduler())
                .observeOn(mainThreadScheduler)
                .subscribe { result ->
                    when (result) {
                        is Failure -> {
                            val error = result.error
                            postError(wrapError(error))
                        }
                        is Success -> {
                            conversation?.vendor?.status =
                                ConversationResponse.VendorStatusOption.HIRED
                            postContent(ConversationAction.StatusChanged(ConversationResponse.VendorStatusOption.HIRED))
                        }
                    }
                }
                .addTo(disposables)
        }
    }

    /**
     * Archives this conversation in its folder. Success posts Archived and a failure posts the
     * wrapped error; nothing is sent or posted before the conversation is loaded.
     */
    override fun archive() {

        conversation?.let { conversation ->
            postWaiting()
            changeArchiveStateUC.archive(
                listOf(
                    ChangeConversationStateInput(
                        conversationId = conversation.id,
                        folderId = conversation.folderId
                    )
                )
            )
                .onErrorReturn(ArchiveErrorMapper)
                .subscribeOn(getIoScheduler())
                .observeOn(mainThreadScheduler)
                .subscribe { result ->
                    when (result) {
                        is Failure -> {
                            val error = result.error
                            postError(wrapError(error))
                        }
                        is Success -> {
                            postContent(ConversationAction.Archived)
                        }
                    }
                }
                .addTo(disposables)
        }
    }
}
