/*
 * Sealed set of events for the conversation screen: upload start and progress, dismissal,
 * archiving, item selection and long press, and the results of loading, editing, sending or a
 * status change. Because it is sealed, a when over it can cover every case without an else branch.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model

import java.io.File

sealed class ConversationAction {
    class UploadStarted(file: File) : ConversationAction()
    class UploadProgress(file: File, val progress: Float) : ConversationAction()
    /**
     * Dismiss and Archived carry no data, so each is a single shared object.
     */
    object Dismiss : ConversationAction()
    object Archived : ConversationAction()
    class ItemSelected(val itemId: Int?) : ConversationAction()
    class ItemLongPressed(val position: Int?) : ConversationAction()
    class ConversationLoaded(val conversation: net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationResponse) :
        ConversationAction()

    class MessageEdited(val message: net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationResponse.Message) :
        ConversationAction()

    class MessageSent(val message: net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationResponse.Message) :
        ConversationAction()

    class StatusChanged(val status: net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationResponse.VendorStatusOption) :
        ConversationAction()
}
