package stubs.backend

import stubs.backend.StandInBackend.Companion.fail
import stubs.backend.StandInBackend.Companion.ok

/**
 * STAND-IN for the backend's mailbox (user/.../mailbox: inbox pages, conversations, messages,
 * attachments, read / archive / delete, payments), the vendor booking flag (vendormanager) and the
 * concierge status. A sent message shows in its conversation, a deleted conversation is gone, read
 * and archive states change what the inbox lists. Conversations are named "id-folder" in bulk calls.
 * A payment is never marked paid here: updatePayment keeps the token it is given and the payment
 * stays unpaid unless a test sets it.
 */
object MessagesHandlers {

    class Attachment(val id: String, val title: String, val url: String)
    class Payment(val paymentId: Int, val title: String, val amount: Float) {
        var paid = false
        var token: String? = null
    }
    class Message(val body: String, val date: Long, val owner: Int, val attachments: List<Attachment>, val payment: Payment?)
    class Conversation(val id: Int, val vendorId: Int, val vendorName: String, val messages: MutableList<Message>) {
        var read = false
        var archived = false
        val folderId get() = if (archived) ARCHIVED else INBOX
    }

    class Store(val base: String) {
        val conversations = mutableListOf(
            Conversation(1, 201, "Foto Luz", mutableListOf(Message("We have your date free", 1_700_000_000, VENDOR, emptyList(), null))),
            Conversation(2, 301, "Sabores del Sur", mutableListOf(
                Message("Here is the deposit for the menu", 1_700_100_000, VENDOR, emptyList(), Payment(7, "Menu deposit", 250f))
            )),
            Conversation(3, 401, "DJ Ritmo", mutableListOf(Message("Which songs do you like?", 1_700_200_000, VENDOR, emptyList(), null)))
        )
        val friends = listOf(1 to "Ana", 2 to "Bruno")
        val attachments = mutableMapOf<String, Attachment>()
        val bookedVendors = mutableSetOf<Int>()

        fun find(id: String) = conversations.firstOrNull { it.id.toString() == id.substringBefore('-') }
        fun unread() = conversations.count { !it.read && !it.archived }
    }

    const val INBOX = 1
    const val ARCHIVED = 10
    private const val PAGE = 20
    /** The vendor status the app reads as booked (hired). */
    private const val HIRED = 6
    /** Message owners as the app reads them: 1 is the vendor, any other value the couple. */
    private const val VENDOR = 1
    private const val USER = 2

    fun register(backend: StandInBackend) {
        val store = { backend.state("messages") { Store("https://" + backend.host) } }
        fun <T> locked(body: (Store) -> T): T = store().let { s -> synchronized(s) { body(s) } }

        backend.route("GET", "mailbox/friends") { _ ->
            locked { s -> ok(s.friends.map { (id, name) ->
                mapOf("id" to id, "name" to name, "conversationUrl" to "${s.base}/friends/$id", "avatar" to avatar(name))
            }) }
        }

        backend.route("GET", "mailbox/conversations") { call ->
            val page = call.arg("page")?.toIntOrNull() ?: 1
            val search = call.arg("search").orEmpty()
            val folder = call.arg("folder")?.toIntOrNull() ?: INBOX
            locked { s ->
                val found = s.conversations.filter { c ->
                    c.folderId == folder && (c.vendorName.contains(search, true) || c.messages.any { it.body.contains(search, true) })
                }
                ok(mapOf("hasFriends" to s.friends.isNotEmpty(), "conversationsCount" to found.size,
                    "categories" to emptyList<Any>(),
                    "folders" to listOf(mapOf("id" to INBOX, "title" to "Inbox"), mapOf("id" to ARCHIVED, "title" to "Archived")),
                    "conversations" to found.drop((page - 1) * PAGE).take(PAGE).map { item(s, it) },
                    "trackingInfo" to mapOf("title" to "Inbox", "path" to "/mailbox/conversations"),
                    "pendingMessages" to s.unread()))
            }
        }

        for ((action, read) in listOf("read" to true, "unread" to false)) {
            backend.route("PATCH", "mailbox/conversations/$action") { call ->
                locked { s ->
                    val found = call.args("ids[]").map { s.find(it) ?: return@locked fail(404, 404, "No conversation $it") }
                    found.forEach { it.read = read }
                    ok(mapOf("pendingMessages" to s.unread()))
                }
            }
        }

        for ((action, archived) in listOf("archive" to true, "unarchive" to false)) {
            backend.route("PATCH", "mailbox/conversations/$action") { call ->
                locked { s ->
                    val found = call.args("ids[]").map { s.find(it) ?: return@locked fail(404, 404, "No conversation $it") }
                    found.forEach { it.archived = archived }
                    StandInBackend.Reply(200)
                }
            }
        }

        backend.route("DELETE", "mailbox/conversations") { call ->
            locked { s ->
                val found = call.args("ids[]").map { s.find(it) ?: return@locked fail(404, 404, "No conversation $it") }
                s.conversations.removeAll(found)
                StandInBackend.Reply(200)
            }
        }

        backend.route("GET", "mailbox/conversations/{id}") { call ->
            locked { s ->
                val c = s.find(call.param(0)) ?: return@locked fail(404, 404, "No conversation ${call.param(0)}")
                ok(mapOf("id" to c.id, "folderId" to c.folderId,
                    "lead" to mapOf("id" to c.id, "body" to c.messages.first().body, "date" to c.messages.first().date,
                        "weddingDate" to 1_735_000_000, "guestsCount" to 120),
                    "messages" to c.messages.map { message(s, c, it) },
                    "vendor" to mapOf("id" to c.vendorId, "name" to c.vendorName, "location" to "Montevideo", "reviewRating" to 4.5f,
                        "reviewCount" to 12, "phone" to null, "url" to "${s.base}/vendors/${c.vendorId}", "online" to false,
                        "status" to if (c.vendorId in s.bookedVendors) HIRED else 0, "imageUrl" to "${s.base}/img/${c.vendorId}.jpg"),
                    "locked" to false, "hasDistinctUsers" to true, "whoIAm" to "user"))
            }
        }

        backend.route("POST", "mailbox/conversations/{id}/attachments") { call ->
            call.files["file"] ?: return@route fail(400, 400, "No file")
            locked { s ->
                s.find(call.param(0)) ?: return@locked fail(404, 404, "No conversation ${call.param(0)}")
                val id = "a${s.attachments.size + 1}"
                val attachment = Attachment(id, call.fileNames.getValue("file"), "${s.base}/attachments/$id")
                s.attachments[id] = attachment
                ok(mapOf("id" to attachment.id, "title" to attachment.title, "url" to attachment.url))
            }
        }

        backend.route("POST", "mailbox/conversations/{id}/messages") { call ->
            val body = call.arg("body").orEmpty()
            locked { s ->
                val c = s.find(call.param(0)) ?: return@locked fail(404, 404, "No conversation ${call.param(0)}")
                val attachments = call.args("attachmentIds[]").map { s.attachments[it] ?: return@locked fail(400, 400, "No attachment $it") }
                if (body.isBlank() && attachments.isEmpty()) return@locked fail(400, 400, "An empty message")
                val payment = call.arg("weddingVendorPaymentId")?.let { id ->
                    c.messages.mapNotNull { it.payment }.firstOrNull { it.paymentId.toString() == id }
                }
                val message = Message(body, System.currentTimeMillis() / 1000, USER, attachments, payment)
                c.messages.add(message)
                c.read = true
                ok(message(s, c, message))
            }
        }

        backend.route("POST", "mailbox/conversations/{id}/updatePayment") { call ->
            locked { s ->
                val payment = s.find(call.param(0))?.messages?.mapNotNull { it.payment }?.lastOrNull()
                    ?: return@locked fail(404, 404, "No payment in conversation ${call.param(0)}")
                payment.token = call.arg("token") ?: return@locked fail(400, 400, "No payment token")
                StandInBackend.Reply(200)
            }
        }

        backend.route("PATCH", "vendormanager/vendors/{id}") { call ->
            val vendorId = call.param(0).toIntOrNull()
            locked { s ->
                if (s.conversations.none { it.vendorId == vendorId }) return@locked fail(404, 404, "No vendor ${call.param(0)}")
                if (call.arg("booked") == "1") s.bookedVendors.add(vendorId!!) else s.bookedVendors.remove(vendorId)
                StandInBackend.Reply(200)
            }
        }

        backend.route("GET", "concierge/status") { call ->
            val type = call.arg("type") ?: return@route fail(200, 400, "No item type")
            locked { s ->
                ok(mapOf("trigger" to true, "showGlobe" to true, "minTimeManuallyClosed" to 60, "minTimeInBanquets" to 30,
                    "resetTimeInBanquets" to false, "resetManuallyClosed" to false,
                    "concierge" to mapOf("type" to type, "itemId" to call.arg("idItem"), "url" to call.arg("url"),
                        "body" to "Can we help you with your wedding?", "numPending" to s.unread(), "numUnreadMsgUser" to s.unread(),
                        "actor" to mapOf("id" to "0", "name" to "Concierge", "type" to "concierge"))))
            }
        }
    }

    private fun avatar(name: String) = mapOf("initial" to name.take(1), "colorHex" to "#5B8DEF")

    private fun item(s: Store, c: Conversation) = mapOf("id" to c.id, "folderId" to c.folderId, "body" to c.messages.last().body,
        "messagesCount" to c.messages.size, "lastMessageDate" to c.messages.last().date,
        "unreadMessagesCount" to if (c.read) 0 else 1, "read" to c.read, "archived" to c.archived,
        "contact" to mapOf("id" to c.vendorId, "name" to c.vendorName, "online" to false, "avatar" to avatar(c.vendorName)),
        "url" to "${s.base}/tools/InboxConversation?authsolic=${c.id}", "type" to 1)

    private fun message(s: Store, c: Conversation, m: Message) = mapOf("body" to m.body, "date" to m.date, "read" to c.read,
        "owner" to m.owner, "senderName" to if (m.owner == USER) "You" else c.vendorName, "url" to "${s.base}/tools/InboxConversation?authsolic=${c.id}",
        "attachments" to m.attachments.map { mapOf("id" to it.id, "title" to it.title, "url" to it.url) },
        "payment" to m.payment?.let { mapOf("paymentId" to it.paymentId, "title" to it.title, "amount" to it.amount,
            "amountLabel" to "US$ ${it.amount}", "paid" to it.paid, "type" to "request") })
}
