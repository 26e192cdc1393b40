/*
 * Sends app events to Firebase Analytics, AppsFlyer and Facebook, and forwards page, impression,
 * click, provider and show tracking as JavaScript run in a TrackingWebView. init must run first:
 * it turns on Crashlytics collection, starts comScore with a publisher client, and creates the
 * Facebook logger and the web view that every script-based method relies on. setDeepLinkTracker
 * must also run before any page, impression or fallback click script is built. The script builders
 * assemble a `var data = {...}` literal from escaped model strings and raw JSON dimensions, add a
 * traffic call, and hand the text to runJavascript. That method posts the script to the main
 * thread.
 */
package net.wellavik.launcher.tracking.utils

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import com.appsflyer.AppsFlyerLib
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale
import net.wellavik.data.base.TrackingInfo
import net.wellavik.data.network.models.vendors.ProvidersTrackingParams
import net.wellavik.launcher.commons.legacycode.managers.cookies.WebCookieHelper
import net.wellavik.launcher.commons.utils.AnalyticsInitializer
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.launcher.tracking.customviews.TrackingWebView
import net.wellavik.launcher.tracking.deeplinktracker.DeepLinkTracker
import net.wellavik.launcher.tracking.model.TrackClicks
import net.wellavik.launcher.tracking.model.TrackImpressions
import net.wellavik.launcher.tracking.model.TrackShowTracking
import net.wellavik.planner.cpp.KaluesProvider
import org.apache.commons.lang3.StringEscapeUtils
import org.json.JSONObject

/**
 * Each instance owns its own web view, loggers and deep link tracker, so tracking calls must go to
 * the instance that init and setDeepLinkTracker were called on.
 */
class TrackingHelper {

    /**
     * Tied to the main looper, so scripts posted by runJavascript execute on the UI thread
     * whatever thread calls it, in the order they were posted.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Created in init; reloadWebView, setZOrigen2 and every posted script throw
     * UninitializedPropertyAccessException if init has not run.
     */
    private lateinit var trackingWebView: TrackingWebView

    /**
     * Set only through setDeepLinkTracker and read unconditionally by buildTrackingScript and
     * buildImpressionsScript, so it must be set before trackInfo, trackImpressions, or a
     * trackClicks call that falls back to the page script.
     */
    private lateinit var deepLinkTracker: DeepLinkTracker

    /**
     * Created in init, but trackFacebookEvent creates it lazily from the application context if an
     * event arrives first.
     */
    private lateinit var appEventsLogger: AppEventsLogger

    fun init(context: Context) {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        AnalyticsInitializer.initialize(context)

        appEventsLogger = AppEventsLogger.newLogger(context)

        // The comScore publisher id comes from KaluesProvider; the client has to be added to the
        // shared configuration before Analytics.start for it to take part.
        val publisherConfiguration = PublisherConfiguration.Builder()
            .publisherId(KaluesProvider.comscoreProjectId())
            .build()

        // Get the shared configuration, add a client, then start
        val configuration = Analytics.getConfiguration()
        configuration.addClient(publisherConfiguration)
        // Implementation validation mode is switched on at every start, with no build check around
        // it.
        configuration.enableImplementationValidationMode()
        Analytics.start(context)

        // The web view is created last, and only here, so script tracking before init fails.
        trackingWebView = TrackingWebView(context)
    }

    fun reloadWebView() {
        trackingWebView.reload()
    }

    /**
     * Stores the URL-encoded JSON {"ABTestVendorNativeCatalog":1} as cookie _pb_ss_exp on the
     * given domain; encoding turns braces, quotes and the colon into percent escapes, e.g. {
     * becomes %7B.
     */
    fun setAbTestCookie(domain: String) {
        try {
            val value = URLEncoder.encode("{\"ABTestVendorNativeCatalog\":1}", "utf-8")
            WebCookieHelper.setCookie(domain, "_pb_ss_exp", value)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    /**
     * The value is inserted unquoted and unescaped, so the caller must pass a valid JavaScript
     * expression, e.g. a number or an already quoted string literal.
     */
    fun setZOrigen2(zOrigenValue: String) {
        trackingWebView.runJavascript("setZOrigen($zOrigenValue);")
    }

    fun setDeepLinkTracker(deepLinkTracker: DeepLinkTracker) {
        this.deepLinkTracker = deepLinkTracker
    }

    fun setIeCookie(domain: String, ieValue: String) {
        WebCookieHelper.setCookie(domain, "ie", ieValue)
    }

    /**
     * Produces a ga_trackEventAll call with three escaped, double-quoted strings and two %d
     * numbers; any missing params, click or field becomes "" or 0, e.g. a null trackingParams
     * yields ga_trackEventAll("", "", "", 0, 0).
     */
    private fun buildProvidersScript(trackingParams: ProvidersTrackingParams?): String {
        val clickCategory = if (trackingParams?.click?.category == null) "" else trackingParams.click?.category
        val clickAction = if (trackingParams?.click?.action == null) "" else trackingParams.click?.action
        val clickLabel = if (trackingParams?.click?.label == null) "" else trackingParams.click?.label
        val clickValue = if (trackingParams?.click?.value == null) 0 else trackingParams.click?.value
        val nonInteractor = if (trackingParams?.click?.nonInteractor == null) 0 else trackingParams.click?.nonInteractor
        // Locale.US keeps the formatted numbers in ASCII digits whatever the device locale is.
        return java.lang.String.format(Locale.US,
                "ga_trackEventAll(\"%1\$s\", \"%2\$s\", \"%3\$s\", %4\$d, %5\$d)",
                escapeJs(clickCategory), escapeJs(clickAction), escapeJs(clickLabel), clickValue, nonInteractor)
    }

    /**
     * Uses single-quoted JS strings, which escapeJs also escapes; the two numeric fields are
     * appended as their string form, unquoted.
     */
    private fun buildShowTrackingScript(trackShowTracking: TrackShowTracking): String {
        return "ga_trackEventAll('" + escapeJs(trackShowTracking.dataTrackC) + "', '" + escapeJs(trackShowTracking.dataTrackA) + "', '" + escapeJs(trackShowTracking.dataTrackL) + "', " + trackShowTracking.dataTrackNi + ", " + trackShowTracking.dataTrackV + ");"
    }

    /**
     * Sends the same event to Firebase, AppsFlyer and Facebook in that order; each one skips a
     * null eventName, and the key/value pair is attached only when both are non-null.
     */
    fun trackEvent(context: Context, eventName: String?, key: String?, value: String?) {
        trackFirebaseEvent(context, eventName, key, value)
        trackAppsFlyerEvent(context, eventName, key, value)
        trackFacebookEvent(context, eventName, key, value)
    }

    fun trackFirebaseEvent(context: Context, eventName: String?, key: String?, value: String?) {
        eventName?.let {
            var parameters: Bundle? = null
            if (key != null && value != null) {
                parameters = Bundle()
                parameters.putString(key, value)
            }
            // Spaces become underscores, e.g. "open screen" is logged as open_screen; other
            // characters pass through, and parameters stay null without a full key/value pair.
            FirebaseAnalytics.getInstance(context).logEvent(it.replace(" ", "_"), parameters)
        }
    }

    fun trackAppsFlyerEvent(context: Context, eventName: String?, key: String?, value: String?) {
        eventName?.let {
            var eventValues: HashMap<String, Any>? = null
            if (key != null && value != null) {
                eventValues = hashMapOf<String, Any>(key to value)
            }
            // Unlike the Firebase path, the name is sent exactly as given, spaces included.
            AppsFlyerLib.getInstance().logEvent(context, it, eventValues)
        }
    }

    private fun trackFacebookEvent(context: Context, eventName: String?, key: String?, value: String?) {
        // Covers calls made before init, using the application context instead of the caller's
        // context.
        if (!this::appEventsLogger.isInitialized) appEventsLogger = AppEventsLogger.newLogger(context.applicationContext)

        eventName?.let {
            if (key != null && value != null) {
                val parameters = Bundle()
                parameters.putString(key, value)
                appEventsLogger.logEvent(it, parameters)
            } else {
                appEventsLogger.logEvent(it)
            }
            // Asks the SDK to send queued events after every single event instead of leaving them
            // for its own batching.
            appEventsLogger.flush()
        }

        // In debug builds a long toast echoes every call, including one with a null eventName that
        // logged nothing.
        if (FeatureFlags.isDebug()) {
            Toast.makeText(context, "Event: $eventName, key: $key, value: $value", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Posting defers the script to the main thread, so trackingWebView is only read when the
     * message runs, not when this method is called.
     */
    fun runJavascript(javascript: String) {
        mainHandler.post { trackingWebView.trackEvent(javascript) }
    }

    /**
     * A null trackingInfo sends nothing.
     */
    fun trackInfo(trackingInfo: TrackingInfo?) {
        trackingInfo?.let {
            runJavascript(buildTrackingScript(it))
        }
    }

    /**
     * Unlike the other track methods, null input still sends a script with empty strings and
     * zeros.
     */
    fun trackProviders(trackingParams: ProvidersTrackingParams?) {
        runJavascript(buildProvidersScript(trackingParams))
    }

    fun trackClicks(trackClicks: TrackClicks?) {
        trackClicks?.let {
            runJavascript(buildClicksScript(trackClicks))
        }
    }

    fun trackImpressions(trackImpressions: TrackImpressions?) {
        trackImpressions?.let {
            runJavascript(buildImpressionsScript(trackImpressions))
        }
    }

    fun trackShowTracking(trackShowTracking: TrackShowTracking) {
        runJavascript(buildShowTrackingScript(trackShowTracking))
    }

    /**
     * Builds three statements: the data literal, a traffic call, and
     * mobile_appusers_trackAnalyticsNativeData(data). title, url, path and reduced are JS-escaped
     * strings, while customDimensions and contentGroups are embedded as raw JSON. e.g. title Home
     * and reduced home give var data = {"title": "Home", ... followed by trackPTrafico("home");.
     */
    private fun buildTrackingScript(trackingInfo: TrackingInfo?): String {
        val title = escapeJs(trackingInfo?.title)
        val url = escapeJs(trackingInfo?.url)
        val path = trackingInfo?.path ?: ""
        val reduced = trackingInfo?.reduced ?: ""
        val customDimensions = getCustomDimensionsJson(trackingInfo)
        val contentGroups = getContentGroupsJson(trackingInfo)

        var mainTraffic = "trackPTrafico(\"${escapeJs(reduced)}\");"

        // A pending deep link matching this path supplies its own script and is then cleared
        if(!deepLinkTracker.url.isNullOrEmpty() && deepLinkTracker.url?.contains(path) == true) {
            mainTraffic = deepLinkTracker.buildTrackingScript(reduced)
            deepLinkTracker.reset()
        }

        // Keys are written in a fixed order with explicit commas between fields and none after the
        // last.
        var buffer = "var data = "
        buffer += "{"

        buffer += "\"title\"" + ": " + "\"" + title + "\""
        buffer += ","
        buffer += "\"url\"" + ": " + "\"" + url + "\""
        buffer += ","
        buffer += "\"path\"" + ": " + "\"" + escapeJs(path) + "\""
        buffer += ","
        buffer += "\"reduced\"" + ": " + "\"" + escapeJs(reduced) + "\""
        buffer += ","
        buffer += "\"customDimensions\"" + ": " + customDimensions
        buffer += ","
        buffer += "\"contentGroups\"" + ": " + contentGroups

        buffer += "};"

        // The traffic call runs after data is declared and before the native-data call.
        buffer += mainTraffic

        buffer += "mobile_appusers_trackAnalyticsNativeData(data);"
        return buffer
    }

    /**
     * TrackImpressions is handled as a TrackingInfo. A non-empty impressions list yields the page
     * script plus a trackImpressions array; a null or empty list delegates to buildTrackingScript,
     * which runs its own deep link check, so a pending deep link is consumed once either way.
     */
    private fun buildImpressionsScript(trackImpressions: TrackImpressions?): String {
        val title = escapeJs(trackImpressions?.title)
        val url = escapeJs(trackImpressions?.url)
        val path = trackImpressions?.path ?: ""
        val reduced = trackImpressions?.reduced ?: ""
        val customDimensions = getCustomDimensionsJson(trackImpressions)
        val contentGroups = getContentGroupsJson(trackImpressions)

        val impressions = trackImpressions?.trackImpressions

        if (impressions != null && impressions.isNotEmpty()) {
            var mainTraffic = "trackPTrafico(\"${escapeJs(reduced)}\");"

            if(!deepLinkTracker.url.isNullOrEmpty() && deepLinkTracker.url?.contains(path) == true) {
                mainTraffic = deepLinkTracker.buildTrackingScript(reduced)
                deepLinkTracker.reset()
            }

            val trackImpressionsString = buildImpressionsJson(trackImpressions)

            var buffer = "var data = "
            buffer += "{"

            buffer += "\"title\"" + ": " + "\"" + title + "\""
            buffer += ","
            buffer += "\"url\"" + ": " + "\"" + url + "\""
            buffer += ","
            buffer += "\"path\"" + ": " + "\"" + escapeJs(path) + "\""
            buffer += ","
            buffer += "\"reduced\"" + ": " + "\"" + escapeJs(reduced) + "\""
            buffer += ","
            buffer += "\"customDimensions\"" + ": " + customDimensions
            buffer += ","
            buffer += "\"contentGroups\"" + ": " + contentGroups
            buffer += ","
            // e.g. impressions a and b"c produce "trackImpressions": ["a","b\"c"].
            buffer += "\"trackImpressions\": [$trackImpressionsString]"

            buffer += "};"

            buffer += mainTraffic

            buffer += "mobile_appusers_trackAnalyticsNativeData(data);"

            return buffer
        } else {
            return buildTrackingScript(trackImpressions)
        }
    }

    /**
     * When trackingClicks is non-empty, the script has no traffic call and no deep link check, and
     * trackingClicks is embedded as one JSON string rather than parsed, e.g. {"id":1} becomes
     * "{\"id\":1}". A null or empty value falls back to buildTrackingScript with the raw fields.
     */
    private fun buildClicksScript(trackClicks: TrackClicks?): String {
        val title = escapeJs(trackClicks?.title)
        val url = escapeJs(trackClicks?.url)
        val path = escapeJs(trackClicks?.path)
        val reduced = escapeJs(trackClicks?.reduced)
        val customDimensions = getCustomDimensionsJson(trackClicks)
        val contentGroups = getContentGroupsJson(trackClicks)

        val trackingClicks = trackClicks?.trackingClicks ?: ""

        return if (trackingClicks.isNotEmpty()) {
            val trackClicksString = escapeJsonString(trackingClicks)

            // Every argument is a string placed with %s, so percent signs in the values are copied
            // literally rather than read as format codes.
            String.format(Locale.US,
                    "var data = {" +
                            "\"title\": \"%1\$s\"," +
                            "\"url\": \"%2\$s\"," +
                            "\"path\": \"%3\$s\"," +
                            "\"reduced\": \"%4\$s\"," +
                            "\"customDimensions\": %5\$s," +
                            "\"contentGroups\": %6\$s," +
                            "\"trackClicks\": %7\$s" +
                            "};" +
                            "mobile_appusers_trackAnalyticsNativeData(data);",
                    title, url, path, reduced, customDimensions, contentGroups, trackClicksString)
        } else {
            buildTrackingScript(trackClicks)
        }
    }

    // Serialized JSON with escaped slashes unescaped
    private fun getContentGroupsJson(trackingInfo: TrackingInfo?): String {
        // A null trackingInfo or contentGroups gives an empty string; e.g. a value a/b serialised
        // by JSONObject as a\/b is turned back into a/b.
        return trackingInfo?.contentGroups?.let {
            JSONObject(it).toString().replace("\\/", "/")
        } ?: ""
    }

    /**
     * Same conversion as getContentGroupsJson, applied to customDimensions.
     */
    private fun getCustomDimensionsJson(trackingInfo: TrackingInfo?): String {
        return trackingInfo?.customDimensions?.let {
            JSONObject(it).toString().replace("\\/", "/")
        } ?: ""
    }

    /**
     * Null becomes ""; escapeEcmaScript backslash-escapes quotes, backslashes, / and control
     * characters, e.g. It's becomes It\'s, so the result fits inside single- or double-quoted JS
     * strings.
     */
    private fun escapeJs(value: String?): String {
        return StringEscapeUtils.escapeEcmaScript(value ?: "")
    }

    /**
     * Returns each item JSON-escaped and double-quoted, joined by commas without brackets, which
     * the caller adds; a null or empty list gives "".
     */
    private fun buildImpressionsJson(trackImpressions: TrackImpressions?): String {
        var result = ""

        val impressions = trackImpressions?.trackImpressions

        if (impressions != null) {
            if (impressions.isNotEmpty()) {
                val impressionParts = mutableListOf<String>()
                impressions.forEach {
                    impressionParts.add("\"" + StringEscapeUtils.escapeJson(it) + "\"")
                }
                result = TextUtils.join(",", impressionParts)
            } else {
                result = ""
            }
        }
        return result
    }

    /**
     * Wrapping the escaped text in quotes makes the whole click payload a single JSON string
     * value.
     */
    private fun escapeJsonString(trackClicksString: String): String {
        return "\"" + StringEscapeUtils.escapeJson(trackClicksString) + "\""
    }
}

/** The name the onboarding screen injects the tracking helper under. */
typealias TrackingUtilsProvider = TrackingHelper
