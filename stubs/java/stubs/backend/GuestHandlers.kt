package stubs.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.LocalDate
import java.time.ZoneOffset
import stubs.backend.StandInBackend.Call
import stubs.backend.StandInBackend.Companion.fail
import stubs.backend.StandInBackend.Companion.ok
import stubs.backend.StandInBackend.Reply

/**
 * STAND-IN for the backend's guest list endpoints (tools/v1/guestlist/..., core tools/guestLayer):
 * an in-memory guest store. Guests, groups, events with their lists, menus and tables, RSVP states,
 * invitations, templates, the wedding website and the guest layer are kept and answered from it, in
 * the JSON shapes the app's Remote* entities read.
 */
object GuestHandlers {

    class EventGuest(var status: Int = 0, var listId: Int? = null, var menuId: Int? = null, var tableId: Int? = null)

    class Guest(val id: Int, var name: String) {
        var lastName: String? = null
        var email: String? = null
        var phone: String? = null
        var mobile: String? = null
        var address: String? = null
        var city: String? = null
        var state: String? = null
        var zipCode: String? = null
        var notes: String? = null
        var ageRange = 0
        var needsHotel = false
        var groupId: Int? = null
        var parentId: Int? = null
        /** Self-registered through the RSVP page and not yet confirmed by the couple. */
        var pending = false
        val events = LinkedHashMap<Int, EventGuest>()
    }

    class Named(val id: Int, var name: String)

    class Table(val id: Int, var name: String, var size: Int, var type: String, var customType: Int?)

    class Event(val id: Int, var title: String, var trackMeals: Boolean, var seatingChart: Boolean) {
        val lists = LinkedHashMap<Int, Named>()
        val menus = LinkedHashMap<Int, Named>()
        val tables = LinkedHashMap<Int, Table>()
    }

    class Store {
        private var lastId = 0
        fun nextId() = ++lastId
        val guests = LinkedHashMap<Int, Guest>()
        val groups = LinkedHashMap<Int, Named>()
        val events = LinkedHashMap<Int, Event>()
        val templates = LinkedHashMap<Int, JsonObject>()
        var invitation: JsonObject? = null
        val sentInvitations = mutableListOf<JsonObject>()
        val messages = mutableListOf<JsonObject>()
        var website: JsonObject? = null
        var emailConfirmed = false
        val covers = LinkedHashMap<Int, ByteArray>()
        val layer = JsonObject()
        var layerLaterRequests = 0

        fun addGuest(name: String, lastName: String? = null, email: String? = null, pending: Boolean = false) =
            Guest(nextId(), name).also {
                it.lastName = lastName; it.email = email; it.pending = pending
                guests[it.id] = it
            }

        fun listed() = guests.values.filter { !it.pending }
        fun inEvent(e: Event) = listed().filter { e.id in it.events }
    }

    /** Table types the table form offers, with the seats each takes. */
    private val tableTypes = listOf(
        Triple("round", 2, 12), Triple("square", 4, 8), Triple("generic", 2, 20), Triple("2side", 4, 30), Triple("1side", 2, 20)
    )
    private val customTableTypes = listOf(1 to "Head table", 2 to "Children's table")

    fun store(backend: StandInBackend): Store = backend.state("guests") { Store() }

    /** Id lists come as "[1, 2]" (List.toString) or "[1,2]" (Gson). */
    private fun ids(value: String?): List<Int> = Regex("-?\\d+").findAll(value ?: "").map { it.value.toInt() }.toList()

    private fun body(call: Call): JsonObject = JsonParser.parseString(call.body.ifBlank { "{}" }).asJsonObject
    private fun JsonObject.str(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString
    private fun JsonObject.int(name: String): Int? = get(name)?.takeIf { !it.isJsonNull }?.asInt
    private val done = Reply(204)
    private fun notFound(what: String) = fail(404, 404, "$what not found")
    private fun bad(message: String) = fail(400, 400, message)
    private fun tracking(screen: String) = mapOf("screen" to screen)

    private fun guestJson(g: Guest, s: Store, eventId: Int?): Map<String, Any?> {
        val e = eventId?.let { g.events[it] } ?: g.events.values.firstOrNull()
        return mapOf(
            "id" to g.id, "groupId" to g.groupId, "listId" to e?.listId, "menuId" to e?.menuId, "tableId" to e?.tableId,
            "name" to g.name, "lastName" to g.lastName, "status" to (e?.status ?: 0), "parentId" to g.parentId,
            "relatedGuestList" to s.listed().filter { it.parentId == g.id }.map { guestJson(it, s, eventId) }
        )
    }

    private fun shortGuest(g: Guest) = mapOf("id" to g.id, "name" to g.name, "lastName" to g.lastName, "email" to g.email)

    private fun tableJson(t: Table) = mapOf(
        "id" to t.id, "name" to t.name, "size" to t.size, "type" to t.type,
        "customType" to customTableTypes.firstOrNull { it.first == t.customType }?.let { mapOf("id" to it.first, "title" to it.second) }
    )

    private fun named(n: Named) = mapOf("id" to n.id, "name" to n.name)

    private fun guestInfo(g: Guest, s: Store): Map<String, Any?> = mapOf(
        "id" to g.id, "name" to g.name, "lastName" to g.lastName, "email" to g.email, "phone" to g.phone,
        "mobile" to g.mobile, "address" to g.address, "city" to g.city, "state" to g.state, "zipCode" to g.zipCode,
        "notes" to g.notes, "ageRange" to g.ageRange, "isHotelNeed" to g.needsHotel, "groupId" to g.groupId,
        "isCouple" to false, "shareUrl" to null,
        "eventList" to s.events.values.map { guestEvent(it, g) },
        "relatedGuestList" to s.listed().filter { it.parentId == g.id }.map { guestInfo(it, s) }
    )

    private fun guestEvent(e: Event, g: Guest?): Map<String, Any?> {
        val eg = g?.events?.get(e.id)
        return mapOf(
            "id" to e.id, "title" to e.title, "status" to eg?.status, "hasMenus" to e.trackMeals,
            "hasTables" to e.seatingChart, "hasLists" to true,
            "selectedList" to eg?.listId?.let { e.lists[it] }?.let { mapOf("id" to it.id, "title" to it.name) },
            "selectedMenu" to eg?.menuId?.let { e.menus[it] }?.let { mapOf("id" to it.id, "title" to it.name) },
            "selectedTable" to eg?.tableId?.let { e.tables[it] }?.let { mapOf("id" to it.id, "name" to it.name, "size" to it.size, "type" to it.type) }
        )
    }

    private fun pendingInfo(s: Store): Map<String, Any?> {
        val n = s.guests.values.count { it.pending }
        return mapOf("pendingNumber" to n, "title" to if (n == 0) "" else "$n guests waiting for confirmation")
    }

    /** Saves a guest from the guest form's JSON body (GInput). */
    private fun saveGuest(s: Store, g: Guest, j: JsonObject) {
        g.name = j.str("name") ?: g.name
        g.lastName = j.str("lastName"); g.email = j.str("email"); g.phone = j.str("phone"); g.mobile = j.str("mobile")
        g.address = j.str("address"); g.city = j.str("city"); g.state = j.str("state"); g.zipCode = j.str("zipCode")
        g.notes = j.str("notes"); g.ageRange = j.int("ageRange") ?: g.ageRange
        g.needsHotel = j.get("needsHotel")?.asBoolean ?: g.needsHotel
        g.groupId = j.int("groupId")?.takeIf { it in s.groups }
        g.parentId = j.int("parentId")?.takeIf { it in s.guests && it != g.id }
        val events = j.str("eventsInfo")?.takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it).asJsonArray }
        events?.map { it.asJsonObject }?.forEach { e ->
            val event = s.events[e.int("id")] ?: return@forEach
            g.events.getOrPut(event.id) { EventGuest() }.apply {
                status = e.int("status") ?: status
                listId = e.int("listId")?.takeIf { it in event.lists }
                menuId = e.int("menuId")?.takeIf { it in event.menus }
                tableId = e.int("tableId")?.takeIf { it in event.tables }
            }
        }
    }

    private fun withEvent(s: Store, call: Call, i: Int = 0, block: (Event) -> Reply): Reply =
        s.events[call.param(i).toIntOrNull()]?.let(block) ?: notFound("event")

    fun register(b: StandInBackend) {
        val s = store(b)

        // Home and guests
        b.route("GET", "guestlist/home") { _ ->
            ok(mapOf(
                "banner" to null,
                "eventList" to s.events.values.map { e ->
                    mapOf("id" to e.id, "title" to e.title, "subtitle" to "${s.inEvent(e).size} guests", "iconUrl" to null)
                },
                "groupList" to s.groups.values.map { mapOf("id" to it.id, "name" to it.name, "canEdit" to true, "canRemove" to true) },
                "guestList" to s.listed().filter { it.parentId == null }.map { guestJson(it, s, null) },
                "pendingGuests" to pendingInfo(s),
                "showOnboarding" to s.guests.isEmpty(),
                "shareUrl" to "https://${b.host}/rsvp",
                "trackingInfo" to tracking("guestlist_home")
            ))
        }
        b.route("GET", "guestlist/guest/form") { call ->
            val g = call.arg("guestId")?.toIntOrNull()?.let { s.guests[it] ?: return@route notFound("guest") }
            ok(mapOf(
                "eventList" to s.events.values.map { guestEvent(it, g) },
                "groupList" to s.groups.values.map(::named),
                "guestInfo" to g?.let { guestInfo(it, s) },
                "shareUrl" to "https://${b.host}/rsvp",
                "trackingInfo" to tracking("guest_form")
            ))
        }
        b.route("GET", "guestlist/guest/search") { call ->
            val term = call.arg("term").orEmpty().lowercase()
            ok(s.listed().filter { g -> listOfNotNull(g.name, g.lastName, g.email).any { term in it.lowercase() } }.map(::shortGuest))
        }
        b.route("POST", "guestlist/import") { call ->
            val list = JsonParser.parseString(call.arg("guests") ?: return@route bad("guests missing")).asJsonArray
            list.map { it.asJsonObject }.forEach { c ->
                val name = c.str("name")?.takeIf { it.isNotBlank() } ?: return@forEach
                s.addGuest(name).apply { email = c.str("email")?.ifBlank { null }; phone = c.str("phone")?.ifBlank { null } }
            }
            done
        }
        b.route("DELETE", "guestlist/guest") { call ->
            val gone = ids(call.arg("ids")).filter { s.guests.remove(it) != null }
            s.guests.values.filter { it.parentId in gone }.forEach { it.parentId = null }
            done
        }
        b.route("POST", "guestlist/guest") { call ->
            val j = body(call)
            if (j.str("name").isNullOrBlank()) return@route bad("name missing")
            val g = s.addGuest(j.str("name")!!)
            saveGuest(s, g, j)
            ok(guestInfo(g, s))
        }
        b.route("PUT", "guestlist/guest/confirm") { call ->
            ids(call.arg("ids")).mapNotNull { s.guests[it] }.forEach { it.pending = false }
            done
        }
        b.route("PUT", "guestlist/guest/ignore") { call ->
            ids(call.arg("ids")).filter { s.guests[it]?.pending == true }.forEach { s.guests.remove(it) }
            done
        }
        b.route("PUT", "guestlist/guest/{id}/unlink") { call ->
            val parent = call.param(0).toIntOrNull()
            ids(call.arg("guestsToUnlink")).mapNotNull { s.guests[it] }.filter { it.parentId == parent }.forEach { it.parentId = null }
            done
        }
        b.route("PUT", "guestlist/guest/{id}") { call ->
            val g = s.guests[call.param(0).toIntOrNull()] ?: return@route notFound("guest")
            saveGuest(s, g, body(call))
            ok(guestInfo(g, s))
        }
        b.route("GET", "guestlist/pendingGuests") { _ ->
            ok(mapOf("guests" to s.guests.values.filter { it.pending }.map(::shortGuest), "trackingInfo" to tracking("pending_guests")))
        }

        // Groups
        b.route("POST", "guestlist/group") { call ->
            val name = call.arg("name")?.takeIf { it.isNotBlank() } ?: return@route bad("name missing")
            ok(named(Named(s.nextId(), name).also { s.groups[it.id] = it }))
        }
        b.route("PUT", "guestlist/group/{id}/guests") { call ->
            val group = s.groups[call.param(0).toIntOrNull()] ?: return@route notFound("group")
            ids(call.arg("ids")).mapNotNull { s.guests[it] }.forEach { it.groupId = group.id }
            done
        }
        b.route("PUT", "guestlist/group/{id}") { call ->
            val group = s.groups[call.param(0).toIntOrNull()] ?: return@route notFound("group")
            group.name = call.arg("name")?.takeIf { it.isNotBlank() } ?: return@route bad("name missing")
            ok(named(group))
        }
        b.route("DELETE", "guestlist/group/{id}") { call ->
            val group = s.groups.remove(call.param(0).toIntOrNull()) ?: return@route notFound("group")
            s.guests.values.filter { it.groupId == group.id }.forEach { it.groupId = null }
            done
        }

        // Events
        fun flag(call: Call, name: String) = call.arg(name) == "1"
        b.route("GET", "guestlist/event/form") { _ ->
            Reply(200, StandInBackend.json(mapOf("response" to mapOf("trackingInfo" to tracking("event_form"), "events" to s.events.size))))
        }
        b.route("POST", "guestlist/event") { call ->
            val title = call.arg("title")?.takeIf { it.isNotBlank() } ?: return@route bad("title missing")
            val e = Event(s.nextId(), title, flag(call, "trackMeals"), flag(call, "seatingChart"))
            s.events[e.id] = e
            ok(e.id)
        }
        b.route("GET", "guestlist/event/{id}") { call ->
            withEvent(s, call) { e ->
                val guests = s.inEvent(e)
                ok(mapOf(
                    "id" to e.id, "title" to e.title, "iconUrl" to null, "banner" to null,
                    "groupList" to s.groups.values.map { mapOf("id" to it.id, "name" to it.name, "canEdit" to true) },
                    "guestList" to guests.filter { it.parentId == null }.map { guestJson(it, s, e.id) },
                    "listList" to e.lists.values.map(::named),
                    "menuList" to e.menus.values.map(::named),
                    "tableList" to e.tables.values.map(::tableJson),
                    "pendingGuests" to pendingInfo(s),
                    "totalGuests" to guests.size,
                    "totalAttending" to guests.count { it.events[e.id]?.status == 1 },
                    "totalDeclined" to guests.count { it.events[e.id]?.status == 2 },
                    "numberOfNotAddedGuests" to s.listed().size - guests.size,
                    "shareUrl" to "https://${b.host}/rsvp/${e.id}",
                    "trackingInfo" to tracking("event_detail")
                ))
            }
        }
        b.route("PUT", "guestlist/event/{id}") { call ->
            withEvent(s, call) { e ->
                e.title = call.arg("title")?.takeIf { it.isNotBlank() } ?: return@withEvent bad("title missing")
                e.trackMeals = flag(call, "trackMeals"); e.seatingChart = flag(call, "seatingChart")
                done
            }
        }
        b.route("DELETE", "guestlist/event/{id}") { call ->
            val e = s.events.remove(call.param(0).toIntOrNull()) ?: return@route notFound("event")
            s.guests.values.forEach { it.events.remove(e.id) }
            done
        }
        b.route("GET", "guestlist/event/{id}/form") { call ->
            withEvent(s, call) { e ->
                ok(mapOf(
                    "eventInfo" to mapOf("isEditable" to true, "id" to e.id, "title" to e.title),
                    "settings" to mapOf("isMenuEnabled" to e.trackMeals, "isTableEnabled" to e.seatingChart),
                    "trackingInfo" to tracking("event_settings")
                ))
            }
        }
        b.route("GET", "guestlist/event/{id}/guests") { call ->
            withEvent(s, call) { e ->
                ok(mapOf(
                    "guests" to s.listed().filter { e.id !in it.events }.map { guestJson(it, s, null) },
                    "groups" to s.groups.values.map { mapOf("id" to it.id, "name" to it.name, "canEdit" to true) }
                ))
            }
        }
        b.route("PUT", "guestlist/event/{id}/guests") { call ->
            withEvent(s, call) { e ->
                ids(call.arg("ids")).mapNotNull { s.guests[it] }.forEach { it.events.getOrPut(e.id) { EventGuest() } }
                done
            }
        }
        b.route("PUT", "guestlist/event/{id}/status") { call ->
            withEvent(s, call) { e ->
                val status = call.arg("status")?.toIntOrNull()?.takeIf { it in 0..2 } ?: return@withEvent bad("status")
                ids(call.arg("guestIds")).mapNotNull { s.guests[it]?.events?.get(e.id) }.forEach { it.status = status }
                done
            }
        }
        b.route("PUT", "guestlist/event/{id}/remove") { call ->
            withEvent(s, call) { e ->
                ids(call.arg("guestIds")).mapNotNull { s.guests[it] }.forEach { it.events.remove(e.id) }
                done
            }
        }
        b.route("GET", "guestlist/event/{id}/analytics") { call ->
            withEvent(s, call) { e ->
                val guests = s.inEvent(e)
                fun count(status: Int) = guests.count { it.events[e.id]?.status == status }
                ok(mapOf(
                    "title" to e.title, "iconUrl" to null, "banner" to null,
                    "attendanceInfo" to mapOf("attending" to count(1), "declined" to count(2), "total" to guests.size),
                    "groupsInfo" to mapOf("title" to "Groups", "itemList" to s.groups.values.map { gr ->
                        mapOf("colorHex" to "#%06X".format((gr.id * 0x3F51B5) and 0xFFFFFF), "title" to gr.name, "count" to guests.count { it.groupId == gr.id })
                    }),
                    "guestStatsInfo" to mapOf("title" to "Guests", "itemList" to listOf(
                        mapOf("iconUrl" to null, "title" to "Pending", "count" to count(0)),
                        mapOf("iconUrl" to null, "title" to "Companions", "count" to guests.count { it.parentId != null }),
                        mapOf("iconUrl" to null, "title" to "Need a hotel", "count" to guests.count { it.needsHotel })
                    )),
                    "menuInfo" to mapOf("title" to "Menus", "itemList" to e.menus.values.map { m ->
                        mapOf("title" to m.name, "count" to guests.count { it.events[e.id]?.menuId == m.id })
                    }),
                    "trackingInfo" to tracking("event_analytics")
                ))
            }
        }

        // Lists, menus and tables of an event: (name of the map, form field of the title)
        fun children(kind: String, of: (Event) -> LinkedHashMap<Int, Named>, field: String, setOn: (EventGuest, Int?) -> Unit, get: (EventGuest) -> Int?) {
            b.route("GET", "guestlist/event/{id}/${kind}s") { call -> withEvent(s, call) { e -> ok(of(e).values.map(::named)) } }
            b.route("POST", "guestlist/event/{id}/$kind") { call ->
                withEvent(s, call) { e ->
                    val title = call.arg(field)?.takeIf { it.isNotBlank() } ?: return@withEvent bad("title missing")
                    ok(named(Named(s.nextId(), title).also { of(e)[it.id] = it }))
                }
            }
            b.route("PUT", "guestlist/event/{id}/$kind/{item}/guests") { call ->
                withEvent(s, call) { e ->
                    val item = of(e)[call.param(1).toIntOrNull()] ?: return@withEvent notFound(kind)
                    ids(call.arg("ids")).mapNotNull { s.guests[it]?.events?.get(e.id) }.forEach { setOn(it, item.id) }
                    done
                }
            }
            b.route("PUT", "guestlist/event/{id}/$kind/{item}") { call ->
                withEvent(s, call) { e ->
                    val item = of(e)[call.param(1).toIntOrNull()] ?: return@withEvent notFound(kind)
                    item.name = call.arg(field)?.takeIf { it.isNotBlank() } ?: return@withEvent bad("title missing")
                    ok(named(item))
                }
            }
            b.route("DELETE", "guestlist/event/{id}/$kind/{item}") { call ->
                withEvent(s, call) { e ->
                    val item = of(e).remove(call.param(1).toIntOrNull()) ?: return@withEvent notFound(kind)
                    s.guests.values.mapNotNull { it.events[e.id] }.filter { get(it) == item.id }.forEach { setOn(it, null) }
                    done
                }
            }
        }
        children("list", { it.lists }, "title", { g, id -> g.listId = id }, { it.listId })
        children("menu", { it.menus }, "title", { g, id -> g.menuId = id }, { it.menuId })

        fun saveTable(call: Call, t: Table?, e: Event): Reply {
            val type = call.arg("type")?.takeIf { ty -> tableTypes.any { it.first == ty } } ?: return bad("type")
            val size = call.arg("size")?.toIntOrNull()?.takeIf { it > 0 } ?: return bad("size")
            val name = call.arg("name")?.takeIf { it.isNotBlank() } ?: return bad("name missing")
            val seated = t?.let { table -> s.guests.values.count { it.events[e.id]?.tableId == table.id } } ?: 0
            if (size < seated) return bad("$seated guests are seated at this table")
            val table = t ?: Table(s.nextId(), name, size, type, null).also { e.tables[it.id] = it }
            table.name = name; table.size = size; table.type = type; table.customType = call.arg("customType")?.toIntOrNull()
            return ok(tableJson(table))
        }
        b.route("GET", "guestlist/event/{id}/tables") { call -> withEvent(s, call) { e -> ok(e.tables.values.map(::tableJson)) } }
        b.route("POST", "guestlist/event/{id}/table") { call -> withEvent(s, call) { e -> saveTable(call, null, e) } }
        b.route("PUT", "guestlist/event/{id}/table/{table}/guests") { call ->
            withEvent(s, call) { e ->
                val table = e.tables[call.param(1).toIntOrNull()] ?: return@withEvent notFound("table")
                val guests = ids(call.arg("ids")).mapNotNull { s.guests[it]?.events?.get(e.id) }
                val others = s.guests.values.mapNotNull { it.events[e.id] }.count { it.tableId == table.id && it !in guests }
                if (others + guests.size > table.size) return@withEvent bad("table ${table.name} has ${table.size} seats")
                guests.forEach { it.tableId = table.id }
                done
            }
        }
        b.route("GET", "guestlist/event/{id}/table/{table}") { call ->
            withEvent(s, call) { e ->
                val id = call.param(1).toIntOrNull() ?: 0
                val table = if (id == 0) null else e.tables[id] ?: return@withEvent notFound("table")
                ok(mapOf(
                    "customTableTypeList" to customTableTypes.map { mapOf("id" to it.first, "title" to it.second) },
                    "table" to table?.let(::tableJson),
                    "tableItemList" to tableTypes.map { (type, min, max) ->
                        mapOf("type" to type, "size" to (table?.takeIf { it.type == type }?.size ?: min), "minSize" to min, "maxSize" to max)
                    }
                ))
            }
        }
        b.route("PUT", "guestlist/event/{id}/table/{table}") { call ->
            withEvent(s, call) { e -> saveTable(call, e.tables[call.param(1).toIntOrNull()] ?: return@withEvent notFound("table"), e) }
        }
        b.route("DELETE", "guestlist/event/{id}/table/{table}") { call ->
            withEvent(s, call) { e ->
                val table = e.tables.remove(call.param(1).toIntOrNull()) ?: return@withEvent notFound("table")
                s.guests.values.mapNotNull { it.events[e.id] }.filter { it.tableId == table.id }.forEach { it.tableId = null }
                done
            }
        }

        // Invitations, RSVP and the wedding website
        b.route("GET", "guestlist/rsvp/invitations/info") { _ ->
            ok(mapOf(
                "invitation" to s.invitation,
                "eventList" to s.events.values.map { mapOf("id" to it.id, "title" to it.title) },
                "templateList" to s.templates.map { (id, t) -> mapOf("id" to id, "name" to t.str("title"), "invitation" to t) },
                "vendorCategory" to null
            ))
        }
        b.route("POST", "guestlist/rsvp/invitations/send") { call ->
            val j = body(call)
            val guests = j.getAsJsonArray("guestIds")?.map { it.asInt }.orEmpty()
            if (guests.isEmpty() || guests.any { it !in s.guests }) return@route bad("guests")
            s.sentInvitations.add(j)
            s.invitation = JsonObject().apply { listOf("title", "message", "coverUrl", "eventId").forEach { k -> j.get(k)?.let { add(k, it) } } }
            done
        }
        b.route("POST", "guestlist/rsvp/invitations/cover") { call ->
            val image = call.files["image"]?.takeIf { it.isNotEmpty() } ?: return@route bad("image missing")
            val id = s.nextId()
            s.covers[id] = image
            ok(mapOf("url" to "https://${b.host}/guestlist/rsvp/invitations/cover/$id.jpg"))
        }
        fun saveTemplate(id: Int, call: Call): Reply {
            val j = body(call)
            if (j.str("title").isNullOrBlank()) return bad("title missing")
            s.templates[id] = j
            return ok(mapOf("id" to id, "name" to j.str("title"), "invitation" to j))
        }
        b.route("POST", "guestlist/rsvp/invitations/templates") { call -> saveTemplate(s.nextId(), call) }
        b.route("PUT", "guestlist/rsvp/invitations/templates/{id}") { call ->
            call.param(0).toIntOrNull()?.takeIf { it in s.templates }?.let { saveTemplate(it, call) } ?: notFound("template")
        }
        b.route("POST", "guestlist/rsvp/invitations/message") { call ->
            val j = body(call)
            if (j.str("message").isNullOrBlank() || j.getAsJsonArray("guestIds")?.size() == 0) return@route bad("message")
            s.messages.add(j)
            done
        }
        b.route("POST", "guestlist/rsvp/weddingWebsite") { call ->
            val j = body(call)
            val path = j.str("couplePath")?.trim()?.takeIf { it.matches(Regex("[a-z0-9-]+")) } ?: return@route bad("couplePath")
            s.website = j
            ok(mapOf(
                "adminUrl" to "https://${b.host}/website/admin/$path", "couplePath" to path,
                "path" to "https://${b.host}/website/$path", "premiumUrl" to "https://${b.host}/website/premium/$path"
            ))
        }
        b.route("GET", "guestlist/rsvp/emailConfirmation") { _ -> ok(s.emailConfirmed) }
        b.route("GET", "guestlist/rsvp/guest/list") { call ->
            val eventId = call.arg("eventId")?.toIntOrNull()
            ok(s.listed().filter { eventId == null || eventId in it.events }.map(::shortGuest))
        }
        b.route("PUT", "guestlist/rsvp/guest/{id}") { call ->
            val g = s.guests[call.param(0).toIntOrNull()] ?: return@route notFound("guest")
            g.email = call.arg("email")
            done
        }
        b.route("GET", "guestlist/rsvp/request/form") { _ ->
            val w = s.website
            ok(mapOf(
                "message" to s.messages.lastOrNull()?.str("message"),
                "weddingInfo" to mapOf(
                    "userName" to w?.str("userName"), "partnerName" to w?.str("partnerName"),
                    "date" to w?.get("weddingDate")?.takeIf { !it.isJsonNull }?.asLong, "location" to null, "vendorId" to null,
                    "website" to w?.str("couplePath")?.let { mapOf("couplePath" to it, "path" to "https://${b.host}/website/$it") }
                )
            ))
        }

        // Guest layer (core tools)
        // a couple who has not answered yet gets their country: the signed-in account's, else the default market's;
        // a saved city is named as the city search names it
        b.route("GET", "tools/guestLayer") { _ ->
            val auth = b.state("auth") { AuthHandlers.Store() }
            ok(s.layer.deepCopy().apply {
                if (!has("countryId")) addProperty("countryId", auth.signedIn?.countryId ?: auth.countries.first().first)
                auth.cities.firstOrNull { it.id == s.layer.str("cityId") }?.let { addProperty("cityDesc", it.desc) }
            })
        }
        b.route("PUT", "tools/guestLayer") { call ->
            val j = body(call)
            val date = j.str("weddingDate")?.let { runCatching { LocalDate.parse(it) }.getOrNull() ?: return@route bad("weddingDate") }
            listOf("cityId", "countryId", "phone").forEach { k -> j.get(k)?.let { s.layer.add(k, it) } }
            date?.let { s.layer.addProperty("weddingDate", it.atStartOfDay().toEpochSecond(ZoneOffset.UTC)) }
            done
        }
        b.route("GET", "tools/showGuestLayerLater") { _ -> s.layerLaterRequests++; done }
    }
}
