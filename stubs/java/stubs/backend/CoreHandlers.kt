package stubs.backend

import stubs.backend.StandInBackend.Companion.fail

/**
 * STAND-IN for the backend's links-layer action URL, the in-app review form (android/review) and
 * the experiment events (mobile/events): a link action, a review and an event are recorded as
 * received. (The deals the core domain reads are HomeHandlers' tools/main/deals and opt-in.)
 */
object CoreHandlers {

    class Store {
        val linksDone = mutableListOf<String>()
        val reviews = mutableListOf<Map<String, String?>>()
        val events = mutableListOf<Map<String, String?>>()
    }

    fun register(backend: StandInBackend) {
        val store = { backend.state("core") { Store() } }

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
