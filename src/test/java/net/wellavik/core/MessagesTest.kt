/*
 * Drives the messages domain use cases, together with the realtime module, against the backend on
 * the core, user and tools URLs. Tests change state through one use case and read it back through
 * another: read flags then the pending count, archiving then the inbox folders, deleting then the
 * conversation, booking then the vendor status. The assertions rest on the backend's starting
 * data: conversations 1, 2 and 3 with three pending messages between them. The realtime test
 * instead publishes a raw JSON payload and checks how it is mapped.
 */
package net.wellavik.core

import java.io.File
import net.wellavik.core.core_domain_messages.di.DomainMessagesModule
import net.wellavik.core.core_domain_messages.domain.entities.AttachmentEntity
import net.wellavik.core.core_domain_messages.domain.entities.ChatEntity
import net.wellavik.core.core_domain_messages.domain.entities.ConversationEntity
import net.wellavik.core.core_domain_messages.domain.entities.FriendEntity
import net.wellavik.core.core_domain_messages.domain.entities.InboxEntity
import net.wellavik.core.core_domain_messages.domain.entities.InboxStateEntity
import net.wellavik.core.core_domain_messages.usecases.conversationinrealtime.RealtimeDataSource
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.ChangeConversationStateInput
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changearchivestate.ChangeArchiveStateUseCase
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changebookingstate.ChangeBookingStateUseCase
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changereadstate.ChangeReadStateUseCase
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.deleteconversation.DeleteConversationsUseCase
import net.wellavik.core.core_domain_messages.usecases.getconciergestatus.GetConciergeStatusInput
import net.wellavik.core.core_domain_messages.usecases.getconciergestatus.GetConciergeStatusUseCase
import net.wellavik.core.core_domain_messages.usecases.getconversation.ConversationUseCase
import net.wellavik.core.core_domain_messages.usecases.getconversation.GetConversationError
import net.wellavik.core.core_domain_messages.usecases.getfriendlist.FriendListUseCase
import net.wellavik.core.core_domain_messages.usecases.getinbox.InboxFetcher
import net.wellavik.core.core_domain_messages.usecases.sendmessage.SendMessageInput
import net.wellavik.core.core_domain_messages.usecases.sendmessage.SendMessageUseCase
import net.wellavik.core.core_domain_messages.usecases.updatepayment.UpdatePaymentUseCase
import net.wellavik.core.core_domain_messages.usecases.uploadattachment.UploadAttachmentUseCase
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.lib_realtime.client.RealtimeClient
import net.wellavik.libraries.lib_realtime.di.RealtimeModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MessagesTest : CoreDomainTest() {

    override fun modules() = listOf(RealtimeModule.realtimeModule, DomainMessagesModule.createModule(coreUrl, userUrl, toolsUrl, network))

    /**
     * Always asks for page 1. A null folder and a null search give the plain inbox; folder 10 is
     * where archived conversations are listed.
     */
    private fun inbox(folder: Int? = null, search: String? = null) =
        get<InboxFetcher>().fetchInbox(1, search, folder, InboxEntity::class).blockingGet().value()

    /**
     * Returns the Result unopened so a caller can take either value() or error().
     */
    private fun conversation(id: Int) = get<ConversationUseCase>().getConversation(id, ConversationEntity::class).blockingGet()

    /**
     * Pairs each conversation id with 1 as the second field of the input.
     */
    private fun states(vararg ids: Int) = ids.map { ChangeConversationStateInput(it, 1) }

    @Test
    fun inboxPageListsAndSearchesConversations() {
        val page = inbox()

        assertEquals(listOf("1", "2", "3"), page.conversations.map { it.id })
        assertEquals(3, page.pendingMessages)
        // The test expects the lowercase term "ritmo" to match the contact named "DJ Ritmo" and
        // nothing else.
        assertEquals(listOf("DJ Ritmo"), inbox(search = "ritmo").conversations.map { it.contact.name })
    }

    @Test
    fun aSentMessageWithItsAttachmentShowsInTheConversation() {
        val file = File.createTempFile("menu", ".pdf").apply { writeText("menu") }
        // The upload emits several items, so toList collects them all; only the last is read as
        // the finished upload, and its result carries the attachment's id and title.
        val uploaded = get<UploadAttachmentUseCase>().uploadAttachment(1, file, AttachmentEntity::class).toList().blockingGet()
        val attachment = (uploaded.last() as Success).value.result!!
        assertEquals(file.name, attachment.title)

        // The message refers to the uploaded attachment by id only. itemType names the entity that
        // the reply is mapped to.
        val sent = get<SendMessageUseCase>()(SendMessageInput(1, "Hello", listOf(attachment.id)), itemType = ConversationEntity.Message::class)
            .blockingGet().value()

        assertEquals("Hello", sent.body)
        val last = conversation(1).value().messages.last()
        assertEquals("Hello", last.body)
        assertEquals(listOf(attachment.title), last.attachments.map { it.title })
    }

    @Test
    fun readStateChangesThePendingCount() {
        val readState = get<ChangeReadStateUseCase>()

        // Worked counts: three pending at the start; marking 1 and 2 as read leaves 1, then
        // marking 2 unread again brings it back to 2.
        assertEquals(1, readState.markAsRead(states(1, 2), InboxStateEntity::class).blockingGet().value().pendingMessages)
        assertEquals(2, readState.markAsUnRead(states(2), InboxStateEntity::class).blockingGet().value().pendingMessages)
    }

    @Test
    fun anArchivedConversationMovesToTheArchive() {
        val archive = get<ChangeArchiveStateUseCase>()

        archive.archive(states(2)).blockingGet().value()
        assertEquals(listOf("1", "3"), inbox().conversations.map { it.id })
        // After archiving, conversation 2 leaves the default inbox and shows up only in folder 10;
        // unarchiving restores the count to all three.
        assertEquals(listOf("2"), inbox(folder = 10).conversations.map { it.id })

        archive.unarchive(states(2)).blockingGet().value()
        assertEquals(3, inbox().conversationsCount)
    }

    @Test
    fun aDeletedConversationIsGone() {
        get<DeleteConversationsUseCase>()(ChangeConversationStateInput(3, 1)).blockingGet().value()

        // A deleted conversation does not come back empty: fetching it fails, and the error is a
        // ClientError.
        assertTrue(conversation(3).error() is GetConversationError.ClientError)
        assertEquals(listOf("1", "2"), inbox().conversations.map { it.id })
    }

    @Test
    fun bookingAVendorAndUpdatingAPaymentChangeTheConversation() {
        get<ChangeBookingStateUseCase>().markAsBooked(201).blockingGet().value()
        // 201 is the vendor id of conversation 1 in the backend data, so booking that vendor shows
        // up as status 6 on conversation 1.
        assertEquals(6, conversation(1).value().vendor!!.status)

        assertEquals(true, get<UpdatePaymentUseCase>().updatePayment(2, "tok_1").blockingGet().value())
        // The update call reports true, but the test expects the last message of conversation 2 to
        // still read paid = false.
        assertEquals(false, conversation(2).value().messages.last().payment!!.paid)
    }

    @Test
    fun friendsAndConciergeStatusAreRead() {
        assertEquals(listOf("Ana", "Bruno"), get<FriendListUseCase>().getFriendList(FriendEntity::class).blockingGet().value().map { it.name })

        // The concierge lookup takes an item type, an item id and a URL; the reply echoes the item
        // id and carries 3 pending.
        val chat = get<GetConciergeStatusUseCase>()(GetConciergeStatusInput("vendor", "201", "https://x/vendors/201"), ChatEntity::class)
            .blockingGet().value()
        assertEquals("201", chat.concierge!!.itemId)
        assertEquals(3, chat.concierge!!.numPending)
    }

    @Test
    fun aRealtimeMessageArrivesMapped() {
        // The observer subscribes before anything is published, so the message sent below is
        // caught.
        val received = get<RealtimeDataSource>().observeDataOfType(ConversationEntity.Message::class).test()

        get<RealtimeClient>().publish("""{"idLead": "5", "url": "https://x/5", "body": "New quote", "actor": {"name": "DJ Ritmo"}}""")
        // Delivery of the published message waits on Robolectric's main looper; idling it here
        // makes the value present before the assertions read it.
        ShadowLooper.idleMainLooper()

        val message = (received.values().single() as Success).value
        assertEquals("New quote", message.body)
        // The string idLead "5" becomes the Int conversationId 5, and actor.name becomes name.
        assertEquals(5, message.conversationId)
        assertEquals("DJ Ritmo", message.name)
    }
}
