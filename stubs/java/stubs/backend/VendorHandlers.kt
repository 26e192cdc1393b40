package stubs.backend

import stubs.backend.StandInBackend.Companion.fail
import stubs.backend.StandInBackend.Companion.json
import stubs.backend.StandInBackend.Companion.ok

/**
 * STAND-IN for the backend's vendor directory as the core vendor domain reads it
 * (core/.../directory: search in its three forms, search by a listing's URL, messages, categories,
 * favourites, suggestions and filters) and for the checklist's vendor categories. Everything is
 * computed from the directory, cities and vendor team of [HomeHandlers]' store, so a vendor added
 * through tools/main/vendors/add is a favourite here; the directory's messages are the mailbox's
 * conversations ([MessagesHandlers]). directory/search is served here for both of its readers: the
 * directory's {"response": {"results"}} (a vendor list for a search by name, a results page
 * otherwise) and the home screen's {"vendors"}; this part is listed before HomeHandlers for that.
 */
object VendorHandlers {

    /** Price and capacity range of each directory vendor, the ranges the search filters on. */
    private val ranges = mapOf("101" to ("3" to "3"), "102" to ("2" to "2"), "201" to ("1" to "1"), "202" to ("2" to "1"),
        "301" to ("2" to "3"), "401" to ("1" to "1"), "501" to ("1" to "1"))
    private const val PER_PAGE = 10

    fun register(backend: StandInBackend) {
        val store = { HomeHandlers.store(backend) }

        backend.route("GET", "directory/search") { call ->
            val s = store()
            val text = call.arg("txtStrSearch")
            val sector = call.arg("id_sector")
            // a search by name reads a vendor list; the list screen's broad search a results page
            if (text != null && call.arg("isBroadSearch") != "1") {
                val found = s.directory.filter { v -> (sector == null || sector == v.categoryId) && v.name.contains(text, true) }
                StandInBackend.Reply(200, json(mapOf(
                    "response" to mapOf("results" to found.map { vendor(s, it) }, "trackingInfo" to tracking("directory/search")),
                    "vendors" to found.map { s.searchItem(it) + mapOf("url" to s.vendorUrl(it), "nombreCategoria" to s.categories[it.categoryId]) })))
            } else {
                val town = s.cities.firstOrNull { it.townId == call.arg("id_poblacion") }
                val found = s.directory.filter { v ->
                    (sector == null || sector == v.categoryId) && (town == null || town.townName == v.town) &&
                        (text == null || v.name.contains(text, true)) &&
                        call.args("popularPriceRange[]").let { it.isEmpty() || ranges[v.id]?.first in it } &&
                        call.args("capacityRange[]").let { it.isEmpty() || ranges[v.id]?.second in it }
                }
                page(s, found, call.arg("NumPage"), sector, town)
            }
        }

        backend.route("GET", "directory/search_url") { call ->
            val s = store()
            val url = call.arg("url").orEmpty()
            val category = Regex("category/(\\d+)").find(url)?.groupValues?.get(1)
                ?: return@route fail(404, 404, "No listing at $url")
            val town = Regex("town/(\\d+)").find(url)?.groupValues?.get(1)?.let { id -> s.cities.firstOrNull { it.townId == id } }
            page(s, s.directory.filter { it.categoryId == category && (town == null || it.town == town.townName) }, call.arg("NumPage"), category, town)
        }

        backend.route("GET", "directory/messages") { _ ->
            val m = backend.state("messages") { MessagesHandlers.Store("https://" + backend.host) }
            val items = synchronized(m) {
                m.conversations.filter { !it.archived }.map { c ->
                    mapOf("id" to c.id, "status" to if (c.read) "read" else "new", "url" to "${m.base}/conversations/${c.id}",
                        "image" to "${m.base}/img/${c.vendorId}.jpg", "vendor" to c.vendorName, "timestamp" to c.messages.last().date,
                        "subject" to c.messages.first().body, "text" to c.messages.last().body)
                }
            }
            val pending = items.count { it["status"] == "new" }
            ok(mapOf("results" to mapOf("sectionTitle" to "Your messages", "hasPendingMessages" to (pending > 0),
                "button" to mapOf("title" to "See all", "url" to "${m.base}/conversations"),
                "pendingMessages" to mapOf("title" to "$pending unread", "link" to "${m.base}/conversations"),
                "items" to items), "trackingInfo" to tracking("directory/messages")))
        }

        backend.route("GET", "directory/categories") { _ ->
            val s = store()
            ok(mapOf("results" to s.categories.map { (id, name) ->
                mapOf("id" to id, "groupId" to "1", "sectorId" to id, "thumb" to s.url("img/category$id.jpg"), "title" to name,
                    "descSector" to name, "subCategories" to emptyList<Any>(), "highlighted" to (id == "1"))
            }, "trackingInfo" to tracking("directory/categories")))
        }

        backend.route("GET", "directory/favourites") { _ ->
            val s = store()
            val team = synchronized(s) { s.team.values.toList() }
            ok(mapOf("results" to mapOf("sectionTitle" to "Your vendors", "totalItems" to team.size,
                "button" to mapOf("title" to "See all", "url" to s.url("tools/vendors")),
                "items" to team.map { member ->
                    mapOf("title" to member.vendor.name, "description" to s.categories[member.vendor.categoryId],
                        "url" to s.vendorUrl(member.vendor), "image" to s.url("img/${member.vendor.id}.jpg"), "icon" to null,
                        "booked" to member.reserved)
                }), "trackingInfo" to tracking("directory/favourites")))
        }

        backend.route("GET", "directory/suggest") { call ->
            val s = store()
            val query = call.arg("query").orEmpty()
            val categories = s.categories.filter { it.value.contains(query, true) }.map { (id, name) ->
                mapOf("id" to id, "display" to name, "url" to s.url("vendors/category/$id"), "groupId" to "1", "sectorId" to id,
                    "type" to "sector", "counter" to "${s.directory.count { it.categoryId == id }}")
            }
            val vendors = s.directory.filter { it.name.contains(query, true) }.map {
                mapOf("id" to it.id, "display" to it.name, "url" to s.vendorUrl(it), "groupId" to "1", "sectorId" to it.categoryId,
                    "type" to "vendor", "counter" to null)
            }
            ok(mapOf("results" to categories + vendors, "trackingInfo" to tracking("directory/suggest")))
        }

        backend.route("GET", "directory/filters") { call ->
            val s = store()
            val sector = call.arg("sectorId")
            val town = s.cities.firstOrNull { it.townId == call.arg("id_poblacion") }
            fun group(name: String, options: List<Triple<String, String, Int>>, current: String?) = mapOf(
                "name" to name, "groupId" to "1", "sectorId" to sector, "count" to options.sumOf { it.third },
                "items" to options.map { (id, title, count) ->
                    mapOf("name" to title, "groupId" to "1", "sectorId" to id, "count" to count, "current" to (id == current))
                })
            ok(mapOf("results" to listOf(
                group("Category", s.categories.map { (id, name) ->
                    Triple(id, name, s.directory.count { it.categoryId == id && (town == null || it.town == town.townName) })
                }, sector),
                group("Town", s.cities.map { c ->
                    Triple(c.townId, c.townName, s.directory.count { it.town == c.townName && (sector == null || it.categoryId == sector) })
                }, town?.townId)
            ), "trackingInfo" to tracking("directory/filters")))
        }

        backend.route("GET", "checklist/task/vendor/categories") { _ ->
            ok(store().categories.map { (id, name) -> mapOf("id" to id.toInt(), "title" to name, "icon" to "category_$id") })
        }
    }

    private fun page(s: HomeHandlers.HomeStore, found: List<HomeHandlers.Vendor>, numPage: String?, sector: String?,
                     town: HomeHandlers.City?): StandInBackend.Reply {
        val page = numPage?.toIntOrNull() ?: 1
        return ok(mapOf("results" to mapOf("totalItems" to found.size, "itemsPerPage" to PER_PAGE, "numPage" to page,
            "location" to town?.let { mapOf("home" to false, "townId" to it.townId, "townName" to it.townName,
                "regionId" to it.regionId, "regionName" to it.regionName, "resultType" to "town") },
            "isBroadSearch" to 0, "items" to found.drop((page - 1) * PER_PAGE).take(PER_PAGE).map { vendor(s, it) },
            "trackImpressions" to emptyList<String>(), "sectorId" to sector, "groupId" to "1"),
            "trackingInfo" to tracking("directory/search")))
    }

    private fun vendor(s: HomeHandlers.HomeStore, v: HomeHandlers.Vendor) = mapOf("companyId" to v.id, "companyName" to v.name,
        "categoryName" to s.categories[v.categoryId], "townName" to v.town, "price" to ranges[v.id]?.first,
        "guests" to ranges[v.id]?.second, "url" to s.vendorUrl(v), "buttonUrl" to "${s.vendorUrl(v)}/contact",
        "images" to mapOf("urlList" to listOf(s.url("img/${v.id}.jpg")), "link" to mapOf("title" to v.name)))

    private fun tracking(path: String) = mapOf("title" to path, "path" to "/$path", "reduced" to path.substringAfterLast('/'))
}
