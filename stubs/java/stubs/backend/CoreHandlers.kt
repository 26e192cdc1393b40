package stubs.backend

import stubs.backend.StandInBackend.Companion.fail
import stubs.backend.StandInBackend.Companion.ok

/**
 * STAND-IN for the backend's deals (tools/main/deals and opt-in), the links layer's action URL, the
 * in-app review form (android/review) and the experiment events (mobile/events). Deals opted into
 * leave the list; a link action, a review and an event are recorded as received.
 */
object CoreHandlers {

    class Deal(val id: Int, val name: String, val title: String, val description: String) {
        var optedIn = false
    }

    class Store(base: String) {
        val deals = listOf(
            Deal(1, "Foto Luz", "10% off photo sessions", "Book an engagement shoot"),
            Deal(2, "Flores del Prado", "Free bouquet", "With any centrepiece order"),
            Deal(3, "DJ Ritmo", "Extra hour of music", "For weddings this season")
        )
        val dealsUrl = "$base/deals"
        val linksDone = mutableListOf<String>()
        val reviews = mutableListOf<Map<String, String?>>()
        val events = mutableListOf<Map<String, String?>>()
    }

    fun register(backend: StandInBackend) {
        val store = { backend.state("core") { Store("https://" + backend.host) } }

        backend.route("GET", "tools/main/deals") { _ ->
            val s = store()
            ok(mapOf("title" to "Deals for you", "description" to "Offers from vendors near you",
                "link" to mapOf("title" to "See all deals", "url" to s.dealsUrl),
                "items" to synchronized(s) { s.deals.filter { !it.optedIn } }.map {
                    mapOf("id" to it.id, "name" to it.name, "title" to it.title, "description" to it.description,
                        "image" to "${s.dealsUrl}/${it.id}.jpg")
                }))
        }

        backend.route("POST", "tools/main/deals/optIn") { call ->
            val s = store()
            val deals = call.args("dealIds[]").map { id ->
                s.deals.firstOrNull { it.id.toString() == id } ?: return@route fail(404, 404, "No deal $id")
            }
            if (deals.isEmpty()) return@route fail(400, 400, "No deals given")
            synchronized(s) { deals.forEach { it.optedIn = true } }
            StandInBackend.Reply(200, StandInBackend.json(mapOf("error" to null)))
        }

        backend.route("POST", "linksLayer/{id}/action") { call ->
            if (call.arg("completed") != "1") return@route fail(400, 400, "Nothing to mark")
            store().let { s -> synchronized(s) { s.linksDone.add(call.param(0)) } }
            StandInBackend.Reply(200)
        }

        backend.route("POST", "android/review") { call ->
            if (call.arg("review").isNullOrEmpty()) return@route fail(400, 400, "A review needs a rating")
            store().let { s -> synchronized(s) { s.reviews.add(call.form.mapValues { it.value.firstOrNull() }) } }
            StandInBackend.Reply(200)
        }

        backend.route("POST", "mobile/events") { call ->
            if (call.arg("experiment").isNullOrEmpty()) return@route fail(400, 400, "An event needs its experiment")
            store().let { s -> synchronized(s) { s.events.add(call.form.mapValues { it.value.firstOrNull() }) } }
            StandInBackend.Reply(200)
        }
    }
}
