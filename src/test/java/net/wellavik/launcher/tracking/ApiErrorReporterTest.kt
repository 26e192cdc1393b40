/*
 * Checks that ApiErrorReporter turns each failed HTTP call into a Crashlytics non-fatal event. The
 * exception type of each event depends on the call's endpoint, its method and whether it was
 * native. The test reads the event files Crashlytics writes under the app's files directory. setUp
 * must give UrlProvider and FirebaseApp their state before anything is reported, and tearDown
 * clears the Firebase instances. The test reports every call first, then polls until there are as
 * many event files as calls, and compares the exception types found with the expected keys.
 */
package net.wellavik.launcher.tracking

import android.content.Context
import androidx.preference.PreferenceManager
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import java.io.File
import net.wellavik.launcher.environment.interfaces.PreferenceStore
import net.wellavik.launcher.environment.interfaces.StringResolver
import net.wellavik.launcher.environment.providers.UrlProvider
import net.wellavik.launcher.tracking.nonfatalerrors.ApiErrorReporter
import net.wellavik.libraries.httpclient.client.FormParam
import net.wellavik.libraries.httpclient.client.HttpCallSummary
import net.wellavik.planner.cpp.KaluesProvider
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A failed call goes to the non-fatal tracker of its endpoint, read back from the reports that
 * Crashlytics keeps on the device.
 */
@RunWith(RobolectricTestRunner::class)
class ApiErrorReporterTest {

    private lateinit var context: Context

    @Before
    fun setUp() {
        // Robolectric's application supplies the files directory that awaitReports later walks.
        context = RuntimeEnvironment.getApplication()
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // UrlProvider reads through these two adapters. Preferences come from the default
        // SharedPreferences, which return the given default for a missing key, and strings come
        // from the app's resources.
        UrlProvider.initialize(object : PreferenceStore {
            override fun getString(key: String, defaultValue: String?) = prefs.getString(key, defaultValue)
        }, object : StringResolver {
            override fun getString(id: Int) = context.getString(id)
        }, 0)
        // Crashlytics needs a default FirebaseApp before anything is reported; the options take
        // their app id and API key from KaluesProvider.
        FirebaseApp.initializeApp(context, FirebaseOptions.Builder()
            .setApplicationId(KaluesProvider.getFirebaseAppId())
            .setApiKey(KaluesProvider.getFirebaseApiKey())
            .setProjectId("standin")
            .build())
    }

    /**
     * Without clearing, the next test's initializeApp would find the default app already present
     * and fail.
     */
    @After
    fun tearDown() = FirebaseApp.clearInstancesForTest()

    @Test
    fun failedCallsReachTheTrackerOfTheirEndpoint() {
        val tools = "https://bpapi.portal.example/tools/v1/"
        val core = "https://bpapi.portal.example/core/"
        // Keys are the expected exception simple names. The first call's 300-character body checks
        // truncation, and its form parameter checks formatting. The last entry shows that a
        // non-native call on the concierge URL is reported as WebRequestException, not as the
        // concierge error.
        val calls = mapOf(
            "GuestlistAPICreateEventException" to HttpCallSummary(requestMethod = "POST", url = tools + "guestlist/event",
                responseCode = 500, responseBody = "x".repeat(300), formParams = listOf(FormParam("name", "Party"))),
            "HomeDirectoryAPIGetHomeException" to HttpCallSummary(requestMethod = "GET", url = core + "v7/tools/main", responseCode = 503),
            // only the home's exact URL is the home call
            "GenericException" to HttpCallSummary(requestMethod = "GET", url = core + "v7/tools/main?page=2", responseCode = 503),
            "ConciergeAPIGetStatusException" to HttpCallSummary(requestMethod = "GET", url = core + "v3/concierge/status", responseCode = 404),
            "WebRequestException" to HttpCallSummary(isNativeCall = false, requestMethod = "GET", url = core + "v3/concierge/status")
        )
        val reporter = ApiErrorReporter()
        // Every call is reported with user id 42. Reports reach the files only later, so nothing
        // is asserted until awaitReports sees them.
        calls.values.forEach { reporter.reportHttpError(it, "42") }

        val reports = awaitReports(calls.size)
        // Comparing key sets catches both a wrong type and a missing report; after a timeout the
        // difference shows which reports never arrived.
        assertEquals(calls.keys, reports.keys)
        val event = JSONObject(reports.getValue("GuestlistAPICreateEventException"))
        assertEquals("POST", event.getString("api_error_request_method"))
        assertEquals("500", event.getString("api_error_response_code"))
        // The 300-character body is cut to 200 in the report, and the response code is stored as
        // text.
        assertEquals(200, event.getString("api_error_response_body").length)
        // Each form parameter is written as [key = value] followed by a dash separator, even when
        // it is the only one.
        assertEquals("[name = Party] - ", event.getString("api_error_form_params"))
        assertEquals("42", event.getString("error_user_id"))
    }

    /** Exception type (simple name) to message, of the non-fatal events Crashlytics wrote. */
    private fun awaitReports(count: Int): Map<String, String> {
        // Polls every 50 ms for up to 20 s, then returns whatever it found, so the assertion
        // reports the gap instead of the test hanging. Events of the same type count toward the
        // size check, but toMap collapses them into one entry.
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            val events = context.filesDir.walk().filter { it.isFile && it.name.startsWith("event") }.map(::exceptionOf).toList()
            if (events.size >= count || System.currentTimeMillis() > deadline) return events.toMap()
            Thread.sleep(50)
        }
    }

    private fun exceptionOf(event: File): Pair<String, String> {
        val exception = JSONObject(event.readText()).getJSONObject("app").getJSONObject("execution").getJSONObject("exception")
        // The type is stored fully qualified, so only the part after the last dot is kept; a
        // missing reason becomes an empty string through optString.
        return exception.getString("type").substringAfterLast('.') to exception.optString("reason")
    }
}
