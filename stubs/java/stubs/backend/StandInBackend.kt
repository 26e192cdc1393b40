package stubs.backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.security.Security
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * STAND-IN for the app's REST backend, which can't be reached here: an HTTPS server on localhost with
 * an in-memory store. Each part of the app registers the endpoints its jobs call in a handler file of
 * its own (see [parts]); the handlers do the real work on the store (what is created is listed, edited,
 * counted, deleted). Every host the app's UrlProvider builds points at this one server, so routes match
 * the end of the path, whatever base path and version come before it.
 *
 * TLS: the certificate made by build/DevCert.java (target/tls/server.p12), trusted by the app through
 * the JVM trust store setting. The server uses Conscrypt's TLS where Robolectric installed it.
 */
class StandInBackend private constructor(private val server: HttpsServer) : Closeable {

    class Call(
        val method: String,
        val path: String,
        val query: Map<String, List<String>>,
        val form: Map<String, List<String>>,
        val files: Map<String, ByteArray>,
        /** The file name each file part was sent with. */
        val fileNames: Map<String, String>,
        val headers: Map<String, List<String>>,
        val body: String,
        val params: List<String>
    ) {
        /** First value of a query parameter, or of a form field when the query has none. */
        fun arg(name: String): String? = query[name]?.firstOrNull() ?: form[name]?.firstOrNull()
        fun args(name: String): List<String> = query[name] ?: form[name] ?: emptyList()
        fun param(i: Int): String = params[i]
    }

    class Reply(val status: Int, val body: String = "", val contentType: String = "application/json; charset=utf-8",
                val headers: Map<String, List<String>> = emptyMap())

    private class Route(val method: String, val regex: Regex, val handler: (Call) -> Reply)

    private val routes = CopyOnWriteArrayList<Route>()
    private val states = ConcurrentHashMap<String, Any>()

    /** Every request received, as "METHOD /path?query", in order. */
    val calls: MutableList<String> = CopyOnWriteArrayList()

    val port: Int get() = server.address.port
    val host: String get() = "localhost:$port"

    /**
     * Registers [handler] for [method] and a path ending: [pattern] is a regular expression where
     * `{x}` stands for one path segment, handed to the handler in [Call.params].
     */
    fun route(method: String, pattern: String, handler: (Call) -> Reply) {
        val re = pattern.replace(Regex("\\{[^}/]+\\}"), "([^/]+)")
        routes.add(Route(method, Regex("^(?:/.*)?/$re/?$"), handler))
    }

    /** A part's own state, made on first use and kept for the life of this server. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> state(key: String, create: () -> T): T = states.getOrPut(key, create) as T

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val uri = ex.requestURI
            val path = uri.rawPath
            calls.add(ex.requestMethod + " " + path + (uri.rawQuery?.let { "?$it" } ?: ""))
            val raw = ex.requestBody.readBytes()
            val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
            val form = LinkedHashMap<String, MutableList<String>>()
            val files = LinkedHashMap<String, ByteArray>()
            val fileNames = LinkedHashMap<String, String>()
            when {
                type.startsWith("application/x-www-form-urlencoded") -> parseQuery(String(raw), form)
                type.startsWith("multipart/") -> parseMultipart(raw, type, form, files, fileNames)
            }
            val query = LinkedHashMap<String, MutableList<String>>()
            parseQuery(uri.rawQuery, query)
            val decoded = URLDecoder.decode(path, "UTF-8")
            val route = routes.firstOrNull { it.method == ex.requestMethod && it.regex.matches(decoded) }
            if (route == null) Reply(404, error(404, "no stand-in route for ${ex.requestMethod} $path"))
            else route.handler(
                Call(ex.requestMethod, decoded, query, form, files, fileNames, ex.requestHeaders, String(raw),
                    route.regex.find(decoded)!!.groupValues.drop(1))
            )
        } catch (e: Exception) {
            Reply(500, error(500, e.toString()))
        }
        val bytes = reply.body.toByteArray()
        ex.responseHeaders.add("Content-Type", reply.contentType)
        reply.headers.forEach { (name, values) -> ex.responseHeaders[name] = values }
        ex.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    override fun close() = server.stop(0)

    companion object {
        val gson: Gson = GsonBuilder().serializeNulls().create()

        /** The handler files of the parts; each registers its routes on a new server. */
        val parts: List<(StandInBackend) -> Unit> = listOf(
            VendorHandlers::register,
            HomeHandlers::register,
            TaskHandlers::register,
            SurveyHandlers::register,
            GuestHandlers::register,
            LauncherHandlers::register,
            AuthHandlers::register,
            CoreHandlers::register,
            MessagesHandlers::register,
        )

        fun json(value: Any?): String = gson.toJson(value)

        /** {"response": value}, the envelope most of the backend's replies use. */
        fun ok(value: Any?): Reply = Reply(200, json(mapOf("response" to value)))

        /** {"response": null, "error": {"code": code, "message": message}} with the HTTP status given. */
        fun fail(status: Int, code: Int, message: String): Reply = Reply(status, error(code, message))

        private fun error(code: Int, message: String) =
            json(mapOf("response" to null, "error" to mapOf("code" to code, "message" to message)))

        /** Starts a server on a free port of 127.0.0.1 with every part's routes. */
        fun start(tlsDir: String = System.getProperty("test.tls.dir") ?: "target/tls"): StandInBackend {
            val pw = "changeit".toCharArray()
            val ks = KeyStore.getInstance("PKCS12").apply { File(tlsDir, "server.p12").inputStream().use { load(it, pw) } }
            val kmf = KeyManagerFactory.getInstance("SunX509").apply { init(ks, pw) }
            // never the JDK's own TLS while Conscrypt is the first provider (it breaks for the whole JVM)
            val provider = Security.getProvider("Conscrypt") ?: Security.getProvider("SunJSSE")
            val ssl = SSLContext.getInstance("TLS", provider).apply { init(kmf.keyManagers, null, null) }
            val server = HttpsServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
            server.httpsConfigurator = HttpsConfigurator(ssl)
            val backend = StandInBackend(server)
            parts.forEach { it(backend) }
            server.createContext("/") { backend.handle(it) }
            server.start()
            return backend
        }

        private fun parseQuery(raw: String?, into: MutableMap<String, MutableList<String>>) {
            if (raw.isNullOrEmpty()) return
            for (pair in raw.split('&')) {
                if (pair.isEmpty()) continue
                val i = pair.indexOf('=')
                val k = URLDecoder.decode(if (i < 0) pair else pair.substring(0, i), "UTF-8")
                val v = if (i < 0) "" else URLDecoder.decode(pair.substring(i + 1), "UTF-8")
                into.getOrPut(k) { mutableListOf() }.add(v)
            }
        }

        private fun parseMultipart(
            raw: ByteArray, type: String,
            form: MutableMap<String, MutableList<String>>, files: MutableMap<String, ByteArray>,
            fileNames: MutableMap<String, String>
        ) {
            val boundary = ("--" + type.substringAfter("boundary=").trim('"')).toByteArray(Charsets.ISO_8859_1)
            val text = String(raw, Charsets.ISO_8859_1)
            val sep = String(boundary, Charsets.ISO_8859_1)
            for (part in text.split(sep)) {
                val headerEnd = part.indexOf("\r\n\r\n")
                if (headerEnd < 0) continue
                val head = part.substring(0, headerEnd)
                val content = part.substring(headerEnd + 4).removeSuffix("\r\n")
                val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
                Regex("filename=\"([^\"]*)\"").find(head)?.let { fileNames[name] = String(it.groupValues[1].toByteArray(Charsets.ISO_8859_1)) }
                if (head.contains("filename=")) files[name] = content.toByteArray(Charsets.ISO_8859_1)
                else form.getOrPut(name) { mutableListOf() }.add(String(content.toByteArray(Charsets.ISO_8859_1)))
            }
        }
    }
}
