/*
 * Every route reads and changes one Store kept under the key "launcher" on the backend, made on
 * the first call. Every reply is HTTP 200, failures included: the message goes in the error field,
 * or the uploader answers errorCode 1. bindUser copies the device's user id into the store. The
 * menu GET reads that id to choose between a logged-in and a logged-out user block, and unbindUser
 * clears it only while it still holds that device's user. The menu, hideBarsUrls and
 * stackBottomUrls start from fixed data.
 */
package stubs.backend

import stubs.backend.StandInBackend.Call
import stubs.backend.StandInBackend.Companion.json
import stubs.backend.StandInBackend.Reply

/**
 * STAND-IN for the launcher's legacy (Retrofit 1) endpoints, answered in their {"result": ..., "error": ...}
 * envelope: on the app-users API, push devices (register, bind to a user, unbind), app sessions and
 * in-app reviews; on the web host, the more menu and the web uploader. One store per server does the
 * work: registered devices are kept by token, sessions and reviews are listed in arrival order, the
 * menu lists the store's items under the user its last bound device belongs to, and uploads are kept
 * by type and id.
 */
object LauncherHandlers {

    class Device(val token: String, val appVersion: String, val androidId: String?) {
        var userId: Int? = null
    }

    class Session(
        val token: String?, val appVersion: String, val customUserId: String?, val sessionTracked: Int,
        val os: String, val osVersion: String, val maker: String, val model: String, val userId: Int,
        val start: Long, val end: Long
    )

    class Review(val userId: String, val comments: String, val appVersion: String, val device: String, val token: String)

    class MenuItem(
        val type: String?, val anchor: String, val link: String, val icon: String? = null,
        val avatar: String = "", var badge: String? = null, val submenu: List<MenuItem>? = null
    )

    class Store {
        val devices = LinkedHashMap<String, Device>()
        val sessions = mutableListOf<Session>()
        val reviews = mutableListOf<Review>()
        val uploads = LinkedHashMap<String, ByteArray>()
        var userId: Int? = null
        val menu = mutableListOf(
            MenuItem("link", "Messages", "/users-messages.php", icon = "messages", badge = "0"),
            MenuItem(null, "My wedding", "/tools/Main", icon = "wedding", submenu = listOf(
                MenuItem("link", "Checklist", "/tools/Checklist", icon = "checklist"),
                MenuItem("link", "Guests", "/tools/Guests", icon = "guests"),
                MenuItem("link", "Budget", "/tools/Budget", icon = "budget")
            )),
            MenuItem("link", "Help", "/help.php", icon = "help", badge = "0")
        )
        val hideBarsUrls = mutableListOf(mapOf("url" to "/users-login.php", "visibilityMode" to "none", "lockMode" to "none"))
        val stackBottomUrls = mutableListOf(mapOf("url" to "/tools/Main"))
    }

    private fun result(value: Any?): Reply = Reply(200, json(mapOf("result" to value, "error" to null)))

    private fun error(message: String): Reply = Reply(200, json(mapOf("result" to null, "error" to message)))

    fun register(backend: StandInBackend) {
        fun on(method: String, pattern: String, handler: Store.(Call) -> Reply) =
            backend.route(method, pattern) { call -> backend.state("launcher") { Store() }.handler(call) }

        on("POST", "registerDevice") { call ->
            val token = call.arg("token") ?: return@on error("token missing")
            devices[token] = Device(token, call.arg("appVersion").orEmpty(), call.arg("androidId"))
            result(mapOf("token" to token))
        }
        on("POST", "bindUser") { call ->
            val device = devices[call.arg("token")] ?: return@on error("unknown device")
            device.userId = call.arg("userId")?.toIntOrNull()
            userId = device.userId
            result(mapOf("token" to device.token, "userId" to device.userId))
        }
        on("POST", "unbindUser") { call ->
            val device = devices[call.arg("token")] ?: return@on error("unknown device")
            if (userId == device.userId) userId = null
            device.userId = null
            result(mapOf("token" to device.token))
        }
        on("POST", "trackAppSession") { call ->
            val start = call.arg("sessionStart")?.toLongOrNull()
            val end = call.arg("sessionEnd")?.toLongOrNull()
            if (start == null || end == null || end < start) return@on error("bad session times")
            sessions.add(Session(
                call.arg("token"), call.arg("appVersion").orEmpty(), call.arg("customUserId"),
                call.arg("sessionTracked")?.toIntOrNull() ?: 0, call.arg("os").orEmpty(), call.arg("osVersion").orEmpty(),
                call.arg("maker").orEmpty(), call.arg("model").orEmpty(), call.arg("userId")?.toIntOrNull() ?: 0, start, end
            ))
            result(mapOf("token" to call.arg("token")))
        }
        on("POST", "sendReview") { call ->
            val comments = call.arg("comments")
            if (comments.isNullOrBlank()) return@on error("empty review")
            reviews.add(Review(call.arg("userId").orEmpty(), comments, call.arg("appVersion").orEmpty(),
                call.arg("device").orEmpty(), call.arg("token").orEmpty()))
            result(mapOf("reviews" to reviews.size))
        }
        on("GET", "app-menu-user\\.php") { _ ->
            val logged = userId != null
            val user = mapOf(
                "isLogged" to logged, "nombre" to if (logged) "User $userId" else null,
                "urlPerfil" to if (logged) "/users-profile.php" else null,
                "numMessages" to if (logged) menu.firstOrNull { it.icon == "messages" }?.badge?.toIntOrNull() else 0,
                "urlMessages" to if (logged) "/users-messages.php" else null
            )
            result(mapOf("user" to user, "menu" to menu, "hideBarsUrls" to hideBarsUrls, "stackBottomUrls" to stackBottomUrls))
        }
        on("POST", "app-uploader\\.php") { call ->
            val file = call.files["file"]
            val type = call.arg("type")
            if (file == null || file.isEmpty() || type.isNullOrEmpty()) {
                return@on Reply(200, json(mapOf("errorCode" to 1, "callback" to null)))
            }
            val key = type + "/" + call.arg("id").orEmpty()
            uploads[key] = file
            Reply(200, json(mapOf("errorCode" to 0, "callback" to "/tools/Main?uploaded=$key")))
        }
    }
}
