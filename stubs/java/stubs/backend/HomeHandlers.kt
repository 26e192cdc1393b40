package stubs.backend

import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import stubs.backend.StandInBackend.Companion.fail
import stubs.backend.StandInBackend.Companion.gson
import stubs.backend.StandInBackend.Companion.json
import stubs.backend.StandInBackend.Companion.ok

/**
 * STAND-IN endpoints of the home screen (the app's data/network/service): the cards under
 * tools/main, the profile (tools/editFront), photo uploads, deals, the checklist, the vendor team,
 * and the anonymous directory search and filters. Every answer is computed from one [HomeStore]
 * per server: a deal opted into leaves the deals card, a vendor added joins the vendor team and the
 * stats, a task marked done counts as completed, a saved profile is what editFront and tools/main
 * return next. The checklist card reads the tasks of TaskHandlers' store. The store starts with a
 * small directory of vendors and cities and a deals catalogue.
 */
object HomeHandlers {

    class Vendor(val id: String, val name: String, val town: String, val categoryId: String)
    class Deal(val id: Int, val name: String, val title: String, val description: String) {
        var optedIn = false
        var prints = 0
    }
    class City(val townId: String, val townName: String, val regionId: String, val regionName: String)
    class TeamMember(val vendor: Vendor, val reserved: Boolean)

    class HomeStore(val base: String, val checklist: TaskHandlers.Store) {
        val categories = linkedMapOf("1" to "Venues", "2" to "Photography", "3" to "Catering", "4" to "Music", "5" to "Flowers")
        val directory = listOf(
            Vendor("101", "Quinta del Lago", "Montevideo", "1"), Vendor("102", "Estancia La Paz", "Canelones", "1"),
            Vendor("201", "Foto Luz", "Montevideo", "2"), Vendor("202", "Lente Blanco", "Maldonado", "2"),
            Vendor("301", "Sabores del Sur", "Montevideo", "3"), Vendor("401", "DJ Ritmo", "Colonia", "4"),
            Vendor("501", "Flores del Prado", "Montevideo", "5")
        )
        val cities = listOf(
            City("10", "Montevideo", "r_1", "Montevideo"), City("11", "Canelones", "r_2", "Canelones"),
            City("12", "Maldonado", "r_3", "Maldonado"), City("13", "Colonia del Sacramento", "r_4", "Colonia")
        )
        val deals = mutableListOf(
            Deal(1, "Foto Luz", "10% off photo sessions", "Book an engagement shoot"),
            Deal(2, "Flores del Prado", "Free bouquet", "With any centrepiece order"),
            Deal(3, "DJ Ritmo", "Extra hour of music", "For weddings this season")
        )
        val team = linkedMapOf<String, TeamMember>()
        val profile = linkedMapOf<String, Any?>(
            "ownerName" to "", "ownerRole" to "BRIDE", "partnerName" to "", "partnerRole" to "GROOM",
            "date" to null, "weddingStartTime" to null, "weddingEndTime" to null,
            "vendorId" to null, "vendorName" to null, "listedVendor" to null
        )
        val avatars = linkedMapOf<String, String>()
        var background: String? = null
        val uploads = linkedMapOf<String, ByteArray>()

        fun url(path: String) = "$base/$path"
        fun vendorUrl(v: Vendor) = url("vendors/${v.id}")
        val tasks get() = checklist.tasks.values
        fun completed() = tasks.count { it.completed }
        fun hired() = team.values.count { it.reserved }

        fun weddingDate(): Long? = (profile["date"] as? String)?.let {
            LocalDate.parse(it, DateTimeFormatter.ofPattern("yyyy/MM/dd")).atStartOfDay().toEpochSecond(ZoneOffset.UTC)
        }

        fun avatar(role: String, nameKey: String, userId: Int): Map<String, Any?> {
            val name = profile[nameKey] as? String ?: ""
            return mapOf("name" to name, "initial" to name.take(1).uppercase(), "userId" to userId,
                "colorHex" to if (userId == 1) "#B04A5A" else "#3A6EA5", "urlPhoto" to avatars[role])
        }

        fun venue(): Map<String, Any?>? = (profile["vendorId"] as? String)?.let { id ->
            val v = directory.firstOrNull { it.id == id }
            mapOf("name" to (v?.name ?: profile["vendorName"]), "id" to id, "listed" to (v != null),
                "categoryId" to (v?.categoryId ?: "1").toInt(), "categoryDescription" to categories[v?.categoryId ?: "1"],
                "categoryUrl" to v?.let { vendorUrl(it) })
        }

        fun title() = listOf(profile["ownerName"], profile["partnerName"]).filterIsInstance<String>()
            .filter { it.isNotEmpty() }.joinToString(" & ").ifEmpty { "Our wedding" }

        fun task(t: TaskHandlers.Task) = mapOf("id" to t.id, "name" to t.title, "description" to t.description,
            "category" to TaskHandlers.categories[t.category], "status" to if (t.completed) "1" else "0",
            "period" to t.period?.let { TaskHandlers.periods[it] }, "detailUrl" to url("tools/ChecklistTask?idTarea=${t.id}"))

        fun searchItem(v: Vendor) = mapOf("idEmpresa" to v.id, "nombreEmpresa" to v.name, "nombrePoblacion" to v.town)

        fun suggestions(categoryId: String?): Map<String, Any?> {
            val open = categories.keys.filter { it !in team }
            val items = directory.filter { it.categoryId in open && (categoryId == null || it.categoryId == categoryId) }
            return mapOf(
                "button" to link("See all vendors", url("vendors")),
                "categories" to open.map {
                    mapOf("title" to categories[it], "categId" to it, "thumbId" to "t$it", "categoryURL" to url("vendors/category/$it"))
                },
                "items" to items.map {
                    mapOf("title" to it.name, "image" to url("img/${it.id}.jpg"), "url" to vendorUrl(it),
                        "label" to categories[it.categoryId], "isMatch" to true, "rating" to null, "numReviews" to 0, "saved" to false)
                }
            )
        }
    }

    private fun link(title: String, url: String) = mapOf("title" to title, "url" to url)

    /** The home's store of [backend], over its task store; the checklist and the vendor directory read it too. */
    fun store(backend: StandInBackend): HomeStore =
        backend.state("home") { HomeStore("https://" + backend.host, backend.state("tasks") { TaskHandlers.Store() }) }

    fun register(backend: StandInBackend) {
        val store = { store(backend) }
        // a profile not named yet carries the name of the account signed in
        fun HomeStore.named() = apply {
            backend.state("auth") { AuthHandlers.Store() }.signedIn?.takeIf { profile["ownerName"] == "" }?.let { profile["ownerName"] = it.name }
        }

        backend.route("GET", "tools/main") { call ->
            val s = store().named()
            // the links layer until the app reports it shown (CoreHandlers' linksLayer action)
            val linksShown = "home" in backend.state("core") { CoreHandlers.Store() }.linksDone
            // the guest layer card until the couple has told their guests the date and city (GuestHandlers' tools/guestLayer)
            val layer = GuestHandlers.store(backend).layer
            val guestLayer = mapOf("guestLayerCard" to mapOf("title" to "Your guests' details", "subtitle" to "Tell your guests the date and place",
                "buttonTitle" to "Fill in")).takeIf { !layer.has("weddingDate") || !layer.has("cityId") }
            ok(mapOf(
                "sections" to listOf("tasks", "vendorsManager", "deals", "toolsStats") + listOfNotNull(guestLayer?.let { "guestLayerCard" }),
                "userData" to mapOf("isLogged" to true, "numMessages" to 0, "urlMessages" to s.url("inbox"),
                    "avatar" to s.avatar("owner", "ownerName", 1), "rol" to s.profile["ownerRole"],
                    "profileUrl" to s.url("profile"), "name" to s.profile["ownerName"], "menu" to emptyList<Any>()),
                "mainInfo" to mapOf("isMarried" to false, "titleString" to s.title(), "weddingDate" to s.weddingDate(),
                    "backgroundPhoto" to s.background, "avatarOwner" to s.avatar("owner", "ownerName", 1),
                    "avatarPartner" to s.avatar("partner", "partnerName", 2), "alerts" to emptyList<Any>(),
                    "venueName" to s.profile["vendorName"], "website" to null, "pendingMessages" to null,
                    "hasToShowInitPlanner" to (s.weddingDate() == null), "showGuestLayer" to false),
                "dealsLayer" to s.deals.filter { !it.optedIn }.takeIf { it.isNotEmpty() }?.let { deals ->
                    mapOf("items" to deals.map { mapOf("id" to "${it.id}", "name" to it.name, "title" to it.title,
                        "description" to it.description, "image" to s.url("img/deal${it.id}.jpg"), "isNew" to (it.prints == 0)) },
                        "link" to link("See all deals", s.url("deals")))
                },
                "trackingInfo" to mapOf("title" to "Home", "url" to s.url("tools/main"), "path" to "/tools/main", "reduced" to "home"),
                "cards" to listOfNotNull(guestLayer),
                "linksLayer" to if (linksShown) null else mapOf("title" to "Welcome, ${s.title()}", "subtitle" to "Where to start",
                    "action" to s.url("linksLayer/home/action"), "items" to listOf(
                        mapOf("title" to "Your checklist", "subtitle" to "${s.tasks.size - s.completed()} tasks to do", "url" to s.url("tools/tasks")),
                        mapOf("title" to "Your vendors", "subtitle" to "${s.hired()} of ${s.categories.size} hired", "url" to s.url("tools/vendors")),
                        mapOf("title" to "Deals", "subtitle" to "${s.deals.count { !it.optedIn }} deals for you", "url" to s.url("deals")))),
                // the wedding website (not made yet: the website card's step0), until the app says its layer was closed
                "whatsNewLayer" to if (call.arg("promotedWWSLayerClosed") == "1") null else mapOf("title" to "Your wedding website",
                    "subtitle" to "Tell your guests about ${s.title()}", "button" to link("Create your website", s.url("tools/website")))
            ))
        }

        backend.route("GET", "tools/main/tasks") { _ ->
            val s = store()
            ok(mapOf("title" to "Your checklist", "link" to link("See checklist", s.url("tools/tasks")),
                "numPendingTasks" to s.tasks.size - s.completed(), "numCompletedTasks" to s.completed(),
                "numTotalTasks" to s.tasks.size, "items" to s.tasks.filter { !it.completed }.take(3).map { s.task(it) },
                "button" to mapOf("text" to "Add a task", "url" to s.url("tools/tasks/new"))))
        }

        // the home card's own path (core API); the checklist API's same ending is TaskHandlers'
        backend.route("PATCH", "core/{version}/tools/main/tasks/{id}") { call ->
            val s = store()
            val t = s.tasks.firstOrNull { it.id.toString() == call.param(1) }
                ?: return@route fail(200, 404, "no task ${call.param(1)}")
            t.completed = call.arg("status") == "1"
            plain(mapOf("item" to s.task(t), "error" to null))
        }

        backend.route("GET", "tools/main/deals") { _ ->
            val s = store()
            ok(mapOf("title" to "Deals for you", "description" to "Offers from vendors near you",
                "link" to link("See all deals", s.url("deals")),
                "items" to s.deals.filter { !it.optedIn }.map {
                    mapOf("id" to it.id, "name" to it.name, "title" to it.title, "description" to it.description,
                        "image" to s.url("img/deal${it.id}.jpg"))
                }))
        }

        backend.route("POST", "tools/main/deals/optIn") { call ->
            val s = store()
            val ids = call.args("dealIds[]")
            val deals = ids.map { id -> s.deals.firstOrNull { it.id.toString() == id } ?: return@route fail(200, 404, "no deal $id") }
            if (deals.isEmpty()) return@route fail(200, 400, "no deals given")
            deals.forEach { it.optedIn = true }
            plain(mapOf("error" to null))
        }

        backend.route("PUT", "tools/main/deals/{id}/print") { call ->
            val deal = store().deals.firstOrNull { it.id.toString() == call.param(0) }
                ?: return@route fail(200, 404, "no deal ${call.param(0)}")
            deal.prints++
            plain(mapOf("error" to null))
        }

        backend.route("GET", "tools/main/vendors") { _ ->
            val s = store()
            ok(mapOf("title" to "Your vendors", "totalVendors" to "${s.categories.size}", "hiredVendors" to "${s.hired()}",
                "button" to link("Manage vendors", s.url("tools/vendors")),
                "items" to s.categories.map { (id, name) ->
                    val member = s.team[id]
                    mapOf("name" to member?.vendor?.name, "image" to member?.let { s.url("img/${it.vendor.id}.jpg") },
                        "canAdd" to (member == null), "editUrl" to s.url("tools/vendors/$id/edit"),
                        "removeUrl" to member?.let { s.url("tools/vendors/$id/remove") }, "categoryId" to id,
                        "categoryDescription" to name, "categoryUrl" to (member?.let { s.vendorUrl(it.vendor) } ?: s.url("vendors/category/$id")),
                        "categoryUrlTools" to s.url("tools/vendors/category/$id"))
                }))
        }

        backend.route("GET", "tools/main/vendors/search") { call ->
            val s = store()
            val term = call.arg("search").orEmpty()
            val found = s.directory.filter { it.categoryId == call.arg("idCateg") && it.name.contains(term, ignoreCase = true) }
            plain(mapOf("results" to mapOf("items" to found.map { s.searchItem(it) },
                "bottomLink" to link("Add a vendor that is not listed", s.url("tools/vendors/new"))), "error" to null))
        }

        backend.route("POST", "tools/main/vendors/add") { call ->
            val s = store()
            val vendor = s.directory.firstOrNull { it.id == call.arg("vendorId") }
                ?: return@route fail(200, 404, "no vendor ${call.arg("vendorId")}")
            val category = call.arg("idCateg")?.takeIf { it in s.categories } ?: vendor.categoryId
            s.team[category] = TeamMember(vendor, call.arg("reserved") == "1" || call.arg("reserved") == "true")
            plain(mapOf("url" to s.vendorUrl(vendor), "error" to null))
        }

        backend.route("GET", "tools/editFront") { _ ->
            val s = store().named()
            ok(mapOf("isMarried" to false, "weddingDate" to s.weddingDate(), "weddingStartTime" to s.profile["weddingStartTime"],
                "weddingEndTime" to s.profile["weddingEndTime"], "backgroundPhoto" to s.background,
                "formData" to mapOf("ownerName" to s.profile["ownerName"], "ownerRole" to s.profile["ownerRole"],
                    "partnerName" to s.profile["partnerName"], "partnerRole" to s.profile["partnerRole"],
                    "avatarPhotoOwner" to s.avatar("owner", "ownerName", 1), "avatarPhotoPartner" to s.avatar("partner", "partnerName", 2),
                    "vendor" to s.venue())))
        }

        backend.route("PATCH", "tools/editFront") { call ->
            val s = store()
            @Suppress("UNCHECKED_CAST")
            val changes = gson.fromJson(call.body, Map::class.java) as Map<String, Any?>
            val unknown = changes.keys - s.profile.keys
            if (unknown.isNotEmpty()) return@route fail(200, 400, "unknown fields $unknown")
            changes["date"]?.let { runCatching { LocalDate.parse(it as String, DateTimeFormatter.ofPattern("yyyy/MM/dd")) }
                .getOrElse { return@route fail(200, 400, "bad date $it") } }
            s.profile.putAll(changes.mapValues { (_, v) -> if (v is Double) v.toInt() else v })
            plain(mapOf("updated" to true, "error" to null))
        }

        backend.route("POST", "tools/main/upload/avatar") { call ->
            val s = store()
            val file = call.files.values.firstOrNull() ?: return@route fail(400, 400, "no file")
            val role = if (call.arg("role").equals("partner", true)) "partner" else "owner"
            val name = "avatar-$role-${s.uploads.size + 1}.jpg"
            s.uploads[name] = file
            s.avatars[role] = s.url("uploads/$name")
            ok(mapOf("img" to s.avatars[role], "role" to call.arg("role")))
        }

        backend.route("POST", "tools/main/upload/background") { call ->
            val s = store()
            val file = call.files.values.firstOrNull() ?: return@route fail(400, 400, "no file")
            val name = "background-${s.uploads.size + 1}.jpg"
            s.uploads[name] = file
            s.background = s.url("uploads/$name")
            ok(mapOf("img" to s.background))
        }

        backend.route("GET", "tools/main/stats") { _ ->
            val s = store()
            fun item(title: String, num: Int, total: Int, type: String, path: String) = mapOf("title" to title,
                "secondaryLabel" to "$num of $total", "url" to s.url(path), "num" to "$num", "total" to "$total",
                "label" to title, "type" to type)
            ok(mapOf("items" to listOf(
                item("Checklist", s.completed(), s.tasks.size, "task", "tools/tasks"),
                item("Vendors", s.hired(), s.categories.size, "vendors", "tools/vendors"),
                item("Guests", 0, 0, "guests", "tools/guests"),
                item("Budget", 0, 0, "budget", "tools/budget"))))
        }

        backend.route("GET", "tools/main/recommendations") { _ -> ok(store().suggestions(null) + ("title" to "Recommended for you")) }
        backend.route("GET", "tools/main/recommendations/filtered") { call ->
            ok(store().suggestions(call.arg("categId")) + ("title" to "Recommended for you"))
        }
        backend.route("GET", "tools/main/keepSearching") { _ -> ok(store().suggestions(null) + ("title" to "Keep searching")) }
        backend.route("GET", "tools/main/keepSearching/filtered") { call ->
            ok(store().suggestions(call.arg("categId")) + ("title" to "Keep searching"))
        }

        backend.route("GET", "tools/main/review") { _ ->
            val s = store()
            val member = s.team.values.firstOrNull { it.reserved } ?: return@route ok(null)
            ok(mapOf("resume" to mapOf("label" to "Rate from 1 to 5", "value1" to 1, "value2" to 5),
                "title" to "How was ${member.vendor.name}?", "vendor" to member.vendor.name,
                "image" to s.url("img/${member.vendor.id}.jpg"), "link" to s.url("reviews/new?vendor=${member.vendor.id}"),
                "legendTitle" to "Your review", "legend" to "Help other couples choose", "moreVendorsURL" to s.url("tools/vendors")))
        }

        backend.route("GET", "tools/main/reviewcard") { _ ->
            val s = store()
            ok(mapOf("title" to "Do you like the app?", "description" to "Tell us what you think",
                "iconURL" to s.url("img/app.png"), "noReviewButton" to link("Not now", s.url("app/review/later")),
                "yesReviewButton" to link("Rate the app", s.url("app/review"))))
        }

        backend.route("GET", "tools/main/guestList") { _ ->
            val s = store()
            ok(mapOf("title" to "Your guests", "description" to "Keep track of who is coming",
                "items" to listOf("guests", "attending", "pending", "seated").map { mapOf("title" to it, "num" to 0, "type" to it) },
                "link" to link("Open guest list", s.url("tools/guests"))))
        }

        backend.route("GET", "tools/main/guestApp") { call ->
            val s = store()
            val installed = call.arg("isGuestAppInstalled") == "1"
            ok(mapOf("title" to "Guests app", "description" to if (installed) "Open the guests app" else "Get the guests app",
                "link" to link(if (installed) "Open" else "Install", s.url("guests-app")),
                "items" to listOf(mapOf("url" to s.url("guests-app"), "appLink" to if (installed) "guestsapp://open" else null))))
        }

        backend.route("GET", "tools/main/website") { _ ->
            val s = store()
            ok(mapOf("title" to "Your wedding website", "description" to "Share your plans with your guests",
                "link" to link("Create website", s.url("tools/website")), "type" to "step0", "img" to s.url("img/website.jpg"),
                "items" to emptyList<Any>(), "numVisits" to "0", "editLink" to link("Edit", s.url("tools/website/edit")),
                "shareLink" to link("Share", s.url("tools/website/share"))))
        }

        for ((path, title) in listOf("contest" to "Win your honeymoon", "registry" to "Gift registry",
            "share/realwedding" to "Share your wedding", "shop" to "Wedding shop")) {
            backend.route("GET", "tools/main/$path") { _ ->
                val s = store()
                ok(mapOf("title" to title, "highlighted" to title, "description" to "$title for ${s.title()}",
                    "link" to link(title, s.url(path)), "button" to link(title, s.url(path)),
                    "background" to mapOf("original" to s.url("img/$path.jpg"), "retina" to s.url("img/$path@2x.jpg"))))
            }
        }

        backend.route("GET", "tools/main/dresses") { _ ->
            val s = store()
            ok(mapOf("title" to "Your favourite dresses", "dresses" to emptyList<Any>(), "num" to "0",
                "link" to link("See dresses", s.url("dresses")), "addLink" to link("Add dresses", s.url("dresses/catalogue")),
                "button" to mapOf("text" to "Find your dress", "url" to s.url("dresses/catalogue"))))
        }

        backend.route("GET", "directory/search") { call ->
            val s = store()
            val term = call.arg("txtStrSearch").orEmpty()
            val found = s.directory.filter { v ->
                (call.arg("id_sector") == null || v.categoryId == call.arg("id_sector")) && v.name.contains(term, ignoreCase = true)
            }
            plain(mapOf("vendors" to found.map {
                s.searchItem(it) + mapOf("url" to s.vendorUrl(it), "nombreCategoria" to s.categories[it.categoryId])
            }))
        }

        backend.route("GET", "directory/filters/cities") { call ->
            val s = store()
            val text = call.arg("searchText").orEmpty()
            ok(mapOf("results" to s.cities.filter { it.townName.contains(text, ignoreCase = true) }.map {
                mapOf("home" to false, "townId" to it.townId, "townName" to it.townName, "regionId" to it.regionId,
                    "regionName" to it.regionName, "resultType" to "town")
            }, "trackingInfo" to mapOf("title" to "Cities", "path" to "/directory/filters/cities", "reduced" to "cities")))
        }

        backend.route("GET", "directory/filters/extended") { call ->
            val s = store()
            // a group's type names its kind (faq, price, capacity ...), its items' type the query key they fill
            fun group(kind: String, key: String, title: String, values: List<Pair<String, String>>) = mapOf("type" to kind,
                "title" to title, "label" to title, "isNew" to false, "items" to values.map { (value, label) ->
                    mapOf("type" to key, "title" to label, "value" to value, "selected" to (value in call.args("$key[]")))
                })
            val sector = call.arg("id_sector")
            ok(mapOf("results" to mapOf("filters" to listOf(
                group("faq", "faqs", "Services", listOf("1" to "Parking", "2" to "Accommodation")),
                group("price", "popularPriceRange", "Price", listOf("1" to "Up to 500", "2" to "500 to 2000", "3" to "More than 2000")),
                group("capacity", "capacityRange", "Guests", listOf("1" to "Up to 100", "2" to "100 to 300", "3" to "More than 300")),
                group("attributes", "attributes", "Category", s.categories.filterKeys { sector == null || it == sector }.toList()))),
                "trackingInfo" to mapOf("title" to "Filters", "path" to "/directory/filters/extended", "reduced" to "filters")))
        }
    }

    /** A reply whose fields stand at the top level, as the app's DefaultResponse subclasses read them. */
    private fun plain(value: Any?) = StandInBackend.Reply(200, json(value))
}
