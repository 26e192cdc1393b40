package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.viewmodel

import androidx.lifecycle.LiveData
import java.io.File
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.AttachmentProcess
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationResponse
import net.wellavik.planner.ui.views.connectionerror.RetryListener

/**
 * Contract the conversation screen offers its view model, with retry handling inherited from
 * RetryListener. Results arrive through viewState.
 */
interface ConversationView : RetryListener {
    val viewState: LiveData<ViewState<*>>
    val vendor: ConversationResponse.Vendor?

    /**
     * The attachments of the next message, with their upload progress.
     */
    val conversations: List<AttachmentProcess>

    fun retryLoad()

    /**
     * Sends body with the uploaded attachments; with checkEmpty, only once every upload is done.
     */
    fun sendMessage(checkEmpty: Boolean, body: String)

    /**
     * Receives a local file to be sent as an attachment in the current conversation.
     */
    fun sendAttachment(file: File)
    fun removeUpload(process: AttachmentProcess)
    fun markAsBooked()
    fun markAsNotBooked()
    fun markAsUnread()
    fun archive()
    fun delete()
}
