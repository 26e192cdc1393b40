/*
 * Exercises HttpClient as HttpClientModule builds it through Koin, against a StandInBackend, using
 * Retrofit services that createService makes from the Probe interface. setUp registers the two
 * probe routes before the client is resolved. The headers route records each incoming call into
 * received, a CopyOnWriteArrayList, so additions and reads need no locking. tearDown stops Koin
 * and closes the backend, so each test gets a fresh client.
 */
package net.wellavik.libraries.httpclient

import com.google.gson.JsonObject
import java.util.concurrent.CopyOnWriteArrayList
import net.wellavik.libraries.httpclient.client.HttpCallSummary
import net.wellavik.libraries.httpclient.client.HttpClient
import net.wellavik.libraries.httpclient.client.HttpHeader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import stubs.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
class HttpClientTest {

    interface Probe {
        @GET("probe/headers")
        fun headers(): Call<JsonObject>

        @FormUrlEncoded
        @POST("probe/missing")
        fun missing(@Field("guest") guest: String): Call<JsonObject>
    }

    private lateinit var backend: StandInBackend
    private lateinit var client: HttpClient
    private val received = CopyOnWriteArrayList<StandInBackend.Call>()

    @Before
    fun setUp() {
        backend = StandInBackend.start()
        backend.route("GET", "probe/headers") { call -> received.add(call); StandInBackend.ok("fine") }
        // The missing route always fails with a 404 carrying this error text, which the listener
        // summary must expose.
        backend.route("POST", "probe/missing") { StandInBackend.fail(404, 404, "no such guest") }
        // the module in the form MainApplication loads it
        client = startKoin { modules(HttpClientModule.createModule()) }.koin.get()
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    /**
     * Probe paths are relative, so they resolve under /core/v1/ on the backend host.
     */
    private fun probe() = client.createService(Probe::class.java, "https://${backend.host}/core/v1/")

    /**
     * Header names are matched ignoring case, since the name the backend records may differ in
     * case from the one sent.
     */
    private fun header(call: StandInBackend.Call, name: String): List<String>? =
        call.headers.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value

    @Test
    fun staticHeadersReplaceBySameFieldAndDynamicOnesAreAskedOnEveryRequest() {
        var connection = "wifi"
        // Adding a header whose name already exists replaces it, so only partner-1 is sent.
        client.addHeader(HttpHeader("x-app-partner-key", "old"))
        client.addHeader(HttpHeader("x-app-partner-key", "partner-1"))
        // Dynamic headers are lambdas called on every request, so changing connection between
        // calls changes the value sent. The second lambda returns null to cover a supplier with
        // nothing to add.
        client.setDynamicHeaders(listOf({ HttpHeader("x-app-connection-type", connection) }, { null }))
        val service = probe()

        service.headers().execute()
        connection = "4g"
        service.headers().execute()

        assertEquals(2, received.size)
        assertEquals(listOf("partner-1"), header(received[0], "x-app-partner-key"))
        assertEquals(listOf("wifi"), header(received[0], "x-app-connection-type"))
        assertEquals(listOf("4g"), header(received[1], "x-app-connection-type"))
    }

    @Test
    fun listenerGetsASummaryOfEachCallWithItsOutcome() {
        val summaries = CopyOnWriteArrayList<HttpCallSummary>()
        // The listener gets one HttpCallSummary per executed call; both calls here run
        // synchronously, so the summaries arrive in call order.
        client.setListener { summaries.add(it) }
        val service = probe()

        val ok = service.headers().execute()
        val missing = service.missing("ana").execute()

        assertEquals("fine", ok.body()?.get("response")?.asString)
        assertFalse(missing.isSuccessful)
        assertEquals(2, summaries.size)
        with(summaries[0]) {
            assertTrue(isSuccessful)
            assertEquals("GET", requestMethod)
            assertEquals(200, responseCode)
            assertTrue(url.endsWith("/core/v1/probe/headers"))
            assertTrue(responseBody.contains("fine"))
        }
        // The summary of the failed POST still holds the status, the one form field sent and the
        // error body.
        with(summaries[1]) {
            assertFalse(isSuccessful)
            assertEquals(404, responseCode)
            assertEquals("guest", formParams.single().key)
            assertEquals("ana", formParams.single().value)
            assertTrue(responseBody.contains("no such guest"))
        }
        // Retrofit keeps a failed response's content in errorBody, so body is null even though the
        // summary captured that content.
        assertNull(missing.body())
    }
}
