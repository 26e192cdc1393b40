package stubs.pusher

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.Closeable
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import stubs.backend.StandInBackend
import stubs.backend.StandInBackend.Companion.json

/**
 * STAND-IN for the Pusher realtime service, which can't be reached here: a local WebSocket server
 * (the served Java-WebSocket) speaking the Pusher protocol 7 that the app's pusher-java-client uses:
 * connection_established with a socket id, pusher:subscribe (a private channel only with the
 * signature the app's auth endpoint gave for that socket and channel), ping, unsubscribe, and the
 * events that the backend stand-in or a test pushes to a channel's subscribers with [trigger].
 *
 * The auth endpoint (POST [authPath], form channel_name and socket_id, answering {"auth": ...}) is a
 * route on the backend stand-in, signing with this server's secret as the real backend signs with
 * the Pusher app's secret. The client connects to ws://ws-<cluster>.pusher.com:80/app/<key>: the
 * cluster setting [cluster] points it here ("ws-stand-in" becomes the URL's user info, this
 * server's address its host and port, and the rest a path).
 */
class PusherStandIn private constructor(val appKey: String, authPath: String, backend: StandInBackend) : Closeable {

    private val secret = java.util.UUID.randomUUID().toString()
    private val started = CountDownLatch(1)
    private val nextSocket = AtomicLong(1000)
    private val socketIds = ConcurrentHashMap<WebSocket, String>()
    private val channels = ConcurrentHashMap<String, MutableSet<WebSocket>>()

    private val server = object : WebSocketServer(InetSocketAddress("localhost", 0)) {
        override fun onStart() = started.countDown()

        override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
            if (!handshake.resourceDescriptor.substringBefore('?').endsWith("/app/$appKey")) {
                send(conn, "pusher:error", null, json(mapOf("code" to 4001, "message" to "App key not in this stand-in")))
                conn.close(4001)
                return
            }
            val socketId = "${nextSocket.incrementAndGet()}.${nextSocket.incrementAndGet()}"
            socketIds[conn] = socketId
            send(conn, "pusher:connection_established", null, json(mapOf("socket_id" to socketId, "activity_timeout" to 120)))
        }

        override fun onMessage(conn: WebSocket, message: String) {
            val msg = Gson().fromJson(message, JsonObject::class.java)
            val data = msg.get("data")?.let { if (it.isJsonPrimitive) Gson().fromJson(it.asString, JsonObject::class.java) else it.asJsonObject }
            val channel = data?.get("channel")?.asString
            // Client events (client-…) are dropped here, while Pusher relays them to the other
            // subscribers when the app allows them.
            when (msg.get("event")?.asString) {
                "pusher:ping" -> send(conn, "pusher:pong", null, "{}")
                "pusher:subscribe" -> {
                    if (channel == null) return
                    val auth = data.get("auth")?.asString
                    // A presence channel is checked against a signature of the socket id and
                    // channel alone, and no member data is kept. Pusher also signs the
                    // channel_data and sends the member list on subscribing.
                    if ((channel.startsWith("private-") || channel.startsWith("presence-")) && auth != sign(socketIds[conn], channel)) {
                        send(conn, "pusher:error", null, json(mapOf("code" to null, "message" to "Invalid signature for $channel")))
                    } else {
                        channels.getOrPut(channel) { ConcurrentHashMap.newKeySet() }.add(conn)
                        send(conn, "pusher_internal:subscription_succeeded", channel, "{}")
                    }
                }
                "pusher:unsubscribe" -> if (channel != null) channels[channel]?.remove(conn)
            }
        }

        override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {
            socketIds.remove(conn)
            channels.values.forEach { it.remove(conn) }
        }

        override fun onError(conn: WebSocket?, ex: Exception) {}
    }

    init {
        server.isReuseAddr = true
        server.start()
        started.await(10, TimeUnit.SECONDS)
        backend.route("POST", authPath.trim('/')) { call ->
            val socketId = call.arg("socket_id")
            val channel = call.arg("channel_name")
            if (socketId == null || channel == null) StandInBackend.fail(400, 400, "channel_name and socket_id are required")
            else StandInBackend.Reply(200, json(mapOf("auth" to sign(socketId, channel))))
        }
    }

    /** The cluster setting that points the client at this server. */
    val cluster: String get() = "stand-in@localhost:${server.port}/stand-in"

    /** Subscribers of [channel] now. */
    fun subscribers(channel: String): Int = channels[channel]?.size ?: 0

    /** Pushes event [event] with [data] (a JSON text) to every subscriber of [channel]. */
    fun trigger(channel: String, event: String, data: String) {
        channels[channel]?.forEach { send(it, event, channel, data) }
    }

    private fun sign(socketId: String?, channel: String): String {
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret.toByteArray(), "HmacSHA256")) }
        val hex = mac.doFinal("$socketId:$channel".toByteArray()).joinToString("") { "%02x".format(it) }
        return "$appKey:$hex"
    }

    private fun send(conn: WebSocket, event: String, channel: String?, data: String) {
        val msg = linkedMapOf<String, Any?>("event" to event, "data" to data)
        if (channel != null) msg["channel"] = channel
        if (conn.isOpen) conn.send(Gson().toJson(msg))
    }

    override fun close() = server.stop(1000)

    companion object {
        /** Starts a stand-in for the Pusher app [appKey], with its auth endpoint at [authPath] on [backend]. */
        fun start(backend: StandInBackend, appKey: String, authPath: String): PusherStandIn =
            backend.state("pusher") { PusherStandIn(appKey, authPath, backend) }
    }
}
