package stubs.backend

import stubs.backend.StandInBackend.Companion.fail
import stubs.backend.StandInBackend.Companion.json
import stubs.backend.StandInBackend.Companion.ok

/**
 * STAND-IN for the backend's vendor directory (core/.../directory: search in its three forms, search
 * by a listing's URL, messages, categories, favourites, suggestions, filters and filter cities), the
 * checklist's vendor categories and the vendor team's search and add (tools/main/vendors). Searches
 * and filters are computed from one small directory; a vendor added joins the favourites. The
 * directory's messages are the mailbox's conversations (see [MessagesHandlers]).
 * directory/search answers a search by name both as the directory reads it ({"response": {"results"}})
 * and as the home screen reads it ({"vendors"}).
 */
object VendorHandlers {

    class Vendor(val id: String, val name: String, val townId: String, val categoryId: String, val price: String, val capacity: String)
    class City(val townId: String, val townName: String, val regionId: String, val regionName: String)

    class Store(val base: String) {
        val categories = linkedMapOf("1" to "Venues", "2" to "Photography", "3" to "Catering", "4" to "Music", "5" to "Flowers")
        val cities = listOf(City("10", "Montevideo", "100", "Montevideo"), City("11", "Punta del Este", "101", "Maldonado"),
            City("12", "Colonia del Sacramento", "102", "Colonia"))
        val directory = listOf(
            Vendor("101", "Quinta del Lago", "10", "1", "3", "3"), Vendor("102", "Estancia La Paz", "12", "1", "2", "2"),
            Vendor("201", "Foto Luz", "10", "2", "1", "1"), Vendor("202", "Lente Blanco", "11", "2", "2", "1"),
            Vendor("301", "Sabores del Sur", "10", "3", "2", "3"), Vendor("401", "DJ Ritmo", "12", "4", "1", "1"),
            Vendor("501", "Flores del Prado", "10", "5", "1", "1")
        )
        /** The vendor team: category id to the vendor added there and whether it is booked. */
        val team = linkedMapOf<String, Pair<Vendor, Boolean>>()

        fun url(v: Vendor) = "$base/vendors/${v.id}"
        fun town(id: String?) = cities.firstOrNull { it.townId == id }
    }

    private const val PER_PAGE = 10

    fun register(backend: StandInBackend) {
        val store = { backend.state("vendors") { Store("https://" + backend.host) } }

        backend.route("GET", "directory/search") { call ->
            val s = store()
            val text = call.arg("txtStrSearch")
            if (text != null) {
                val found = s.directory.filter { v -> call.arg("id_sector").let { it == null || it == v.categoryId } && v.name.contains(text, true) }
                StandInBackend.Reply(200, json(mapOf(
                    "response" to mapOf("results" to found.map { vendor(s, it) }, "trackingInfo" to tracking("directory/search")),
                    "vendors" to found.map { searchItem(s, it) + mapOf("url" to s.url(it), "nombreCategoria" to s.categories[it.categoryId]) })))
            } else {
                val found = s.directory.filter { v ->
                    call.arg("id_sector").let { it == null || it == v.categoryId } &&
                        call.arg("id_poblacion").let { it == null || it == v.townId } &&
                        call.args("popularPriceRange[]").let { it.isEmpty() || v.price in it } &&
                        call.args("capacityRange[]").let { it.isEmpty() || v.capacity in it }
                }
                page(s, found, call.arg("NumPage"), call.arg("id_sector"), call.arg("id_poblacion"))
            }
        }

        backend.route("GET", "directory/search_url") { call ->
            val s = store()
            val url = call.arg("url").orEmpty()
            val category = Regex("category/(\\d+)").find(url)?.groupValues?.get(1)
                ?: return@route fail(404, 404, "No listing at $url")
            val town = Regex("town/(\\d+)").find(url)?.groupValues?.get(1)
            page(s, s.directory.filter { it.categoryId == category && (town == null || it.townId == town) }, call.arg("NumPage"), category, town)
        }

        backend.route("GET", "directory/messages") { _ ->
            val m = backend.state("messages") { MessagesHandlers.Store("https://" + backend.host) }
            val items = synchronized(m) {
                m.conversations.filter { !it.archived }.map { c ->
                    mapOf("id" to c.id, "status" to if (c.read) "read" else "unread", "url" to "${m.base}/conversations/${c.id}",
                        "image" to "${m.base}/img/${c.vendorId}.jpg", "vendor" to c.vendorName, "timestamp" to c.messages.last().date,
                        "subject" to c.messages.first().body, "text" to c.messages.last().body)
                }
            }
            val pending = items.count { it["status"] == "unread" }
            ok(mapOf("results" to mapOf("sectionTitle" to "Your messages", "hasPendingMessages" to (pending > 0),
                "button" to mapOf("title" to "See all", "url" to "${m.base}/conversations"),
                "pendingMessages" to mapOf("title" to "$pending unread", "link" to "${m.base}/conversations"),
                "items" to items), "trackingInfo" to tracking("directory/messages")))
        }

        backend.route("GET", "directory/categories") { _ ->
            val s = store()
            ok(mapOf("results" to s.categories.map { (id, name) ->
                mapOf("id" to id, "groupId" to "1", "sectorId" to id, "thumb" to "${s.base}/img/category$id.jpg", "title" to name,
                    "descSector" to name, "subCategories" to emptyList<Any>(), "highlighted" to (id == "1"))
            }, "trackingInfo" to tracking("directory/categories")))
        }

        backend.route("GET", "directory/favourites") { _ ->
            val s = store()
            val team = synchronized(s) { s.team.values.toList() }
            ok(mapOf("results" to mapOf("sectionTitle" to "Your vendors", "totalItems" to team.size,
                "button" to mapOf("title" to "See all", "url" to "${s.base}/tools/vendors"),
                "items" to team.map { (v, booked) ->
                    mapOf("title" to v.name, "description" to s.categories[v.categoryId], "url" to s.url(v),
                        "image" to "${s.base}/img/${v.id}.jpg", "icon" to null, "booked" to booked)
                }), "trackingInfo" to tracking("directory/favourites")))
        }

        backend.route("GET", "directory/suggest") { call ->
            val s = store()
            val query = call.arg("query").orEmpty()
            val categories = s.categories.filter { it.value.contains(query, true) }.map { (id, name) ->
                mapOf("id" to id, "display" to name, "url" to "${s.base}/vendors/category/$id", "groupId" to "1", "sectorId" to id,
                    "type" to "sector", "counter" to "${s.directory.count { it.categoryId == id }}")
            }
            val vendors = s.directory.filter { it.name.contains(query, true) }.map {
                mapOf("id" to it.id, "display" to it.name, "url" to s.url(it), "groupId" to "1", "sectorId" to it.categoryId,
                    "type" to "vendor", "counter" to null)
            }
            ok(mapOf("results" to categories + vendors, "trackingInfo" to tracking("directory/suggest")))
        }

        backend.route("GET", "directory/filters") { call ->
            val s = store()
            val sector = call.arg("sectorId")
            val town = call.arg("id_poblacion")
            fun group(name: String, options: List<Triple<String, String, Int>>, current: String?) = mapOf(
                "name" to name, "groupId" to "1", "sectorId" to sector, "count" to options.sumOf { it.third },
                "items" to options.map { (id, title, count) ->
                    mapOf("name" to title, "groupId" to "1", "sectorId" to id, "count" to count, "current" to (id == current))
                })
            ok(mapOf("results" to listOf(
                group("Category", s.categories.map { (id, name) ->
                    Triple(id, name, s.directory.count { it.categoryId == id && (town == null || it.townId == town) })
                }, sector),
                group("Town", s.cities.map { c ->
                    Triple(c.townId, c.townName, s.directory.count { it.townId == c.townId && (sector == null || it.categoryId == sector) })
                }, town)
            ), "trackingInfo" to tracking("directory/filters")))
        }

        backend.route("GET", "directory/filters/cities") { call ->
            val s = store()
            val text = call.arg("searchText").orEmpty()
            ok(mapOf("results" to s.cities.filter { it.townName.contains(text, true) }.map { city(it) },
                "trackingInfo" to tracking("directory/filters/cities")))
        }

        backend.route("GET", "checklist/task/vendor/categories") { _ ->
            ok(store().categories.map { (id, name) -> mapOf("id" to id.toInt(), "title" to name, "icon" to "category_$id") })
        }

        backend.route("GET", "tools/main/vendors/search") { call ->
            val s = store()
            val term = call.arg("search").orEmpty()
            val found = s.directory.filter { it.categoryId == call.arg("idCateg") && it.name.contains(term, true) }
            StandInBackend.Reply(200, json(mapOf("results" to mapOf("items" to found.map { searchItem(s, it) },
                "bottomLink" to mapOf("title" to "Add a vendor that is not listed", "url" to "${s.base}/tools/vendors/new")), "error" to null)))
        }

        backend.route("POST", "tools/main/vendors/add") { call ->
            val s = store()
            val vendor = s.directory.firstOrNull { it.id == call.arg("vendorId") }
                ?: return@route fail(404, 404, "No vendor ${call.arg("vendorId")}")
            val category = call.arg("idCateg")?.takeIf { it in s.categories } ?: vendor.categoryId
            synchronized(s) { s.team[category] = vendor to (call.arg("reserved") == "1") }
            StandInBackend.Reply(200, json(mapOf("url" to s.url(vendor), "error" to null)))
        }
    }

    private fun page(s: Store, found: List<Vendor>, numPage: String?, sector: String?, town: String?): StandInBackend.Reply {
        val page = numPage?.toIntOrNull() ?: 1
        return ok(mapOf("results" to mapOf("totalItems" to found.size, "itemsPerPage" to PER_PAGE, "numPage" to page,
            "location" to s.town(town)?.let { city(it) }, "isBroadSearch" to 0,
            "items" to found.drop((page - 1) * PER_PAGE).take(PER_PAGE).map { vendor(s, it) },
            "trackImpressions" to emptyList<String>(), "sectorId" to sector, "groupId" to "1"),
            "trackingInfo" to tracking("directory/search")))
    }

    private fun vendor(s: Store, v: Vendor) = mapOf("companyId" to v.id, "companyName" to v.name,
        "categoryName" to s.categories[v.categoryId], "townName" to s.town(v.townId)?.townName, "price" to v.price,
        "guests" to v.capacity, "url" to s.url(v), "buttonUrl" to "${s.url(v)}/contact",
        "images" to mapOf("urlList" to listOf("${s.base}/img/${v.id}.jpg"), "link" to mapOf("title" to v.name)))

    private fun searchItem(s: Store, v: Vendor) = mapOf("idEmpresa" to v.id, "nombreEmpresa" to v.name, "nombrePoblacion" to s.town(v.townId)?.townName)

    private fun city(c: City) = mapOf("home" to false, "townId" to c.townId, "townName" to c.townName, "regionId" to c.regionId,
        "regionName" to c.regionName, "resultType" to "town")

    private fun tracking(path: String) = mapOf("title" to path, "path" to "/$path", "reduced" to path.substringAfterLast('/'))
}
