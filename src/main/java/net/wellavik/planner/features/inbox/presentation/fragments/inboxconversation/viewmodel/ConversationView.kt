package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.viewmodel

import androidx.lifecycle.LiveData
import java.io.File
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.AttachmentProcess
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationResponse
import net.wellavik.planner.ui.views.connectionerror.RetryListener

/**
 * Contract the conversation screen offers its view model, with retry handling inherited from
 * RetryListener.
 */
interface ConversationView : RetryListener {
    /**
     * Receives a local file to be sent as an attachment in the current conversation.
     */
    fun sendAttachment(fileToConvert: File)
    fun openAttachment(attachment: AttachmentProcess)
    fun scrollToBottom()
    fun showLoading()
    fun hideProgress()
    /**
     * Shows or hides the error message according to visible; message may be null.
     */
    fun showErrorMessage(visible: Boolean, message: String?)
    fun showEmptyState()
    fun retryLoad()
    fun refreshConversations()
    fun getViewState(): LiveData<ViewState>
    fun getVendor(): ConversationResponse.Vendor
    fun getConversations(): List<AttachmentProcess>

}
