/*
 * Turns a failed HTTP call summary and a user id into a flat JSON string of string fields, then
 * passes that string to exactly one tracker. Non-native calls always go to the web-request
 * tracker. Native calls run through an if-else chain that compares the request method and URL
 * against base URLs rebuilt from UrlProvider on every check; the first match wins and the generic
 * tracker takes the rest. buildErrorParams gathers the fields, buildErrorJson serialises them
 * through toJsonString, and the get…BaseUrl helpers supply the URL prefixes. The class keeps no
 * mutable state and creates a new tracker object for each report.
 */
package net.wellavik.launcher.tracking.nonfatalerrors

import com.google.gson.GsonBuilder
import net.wellavik.launcher.commons.data.utils.NativeScreen
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.launcher.environment.providers.UrlProvider
import net.wellavik.launcher.tracking.nonfatalerrors.trackers.ChecklistAPIGetHomeTracker
import net.wellavik.launcher.tracking.nonfatalerrors.trackers.ChecklistAPIGetTaskDetailTracker
import net.wellavik.launcher.tracking.nonfatalerrors.trackers.ConciergeAPIGetStatusTracker
import net.wellavik.launcher.tracking.nonfatalerrors.trackers.GenericErrorTracker
import net.wellavik.launcher.tracking.nonfatalerrors.trackers.GuestlistAPICreateEventTracker
import net.wellavik.launcher.tracking.nonfatalerrors.trackers.GuestlistAPICreateGroupTracker
import net.wellavik.launcher.tracking.nonfatalerrors.trackers.GuestlistAPICreateGuestTracker
import net.wellavik.launcher.tracking.nonfatalerrors.trackers.GuestlistAPIDeleteEventTracker
import net.wellavik.launcher.tracking.nonfatalerrors.trackers.GuestlistAPIGetEventTracker
import net.wellavik.launcher.tracking.nonfatalerrors.trackers.GuestlistAPIGetGuestTracker
import net.wellavik.launcher.tracking.nonfatalerrors.trackers.GuestlistAPIGetHomeTracker
import net.wellavik.launcher.tracking.nonfatalerrors.trackers.GuestlistAPIImportContactsTracker
import net.wellavik.launcher.tracking.nonfatalerrors.trackers.GuestlistAPIModifyEventTracker
import net.wellavik.launcher.tracking.nonfatalerrors.trackers.HomeDirectoryAPIGetHomeTracker
import net.wellavik.launcher.tracking.nonfatalerrors.trackers.VendorsDirectoryAPIGetCategoriesTracker
import net.wellavik.launcher.tracking.nonfatalerrors.trackers.VendorsDirectoryAPIGetFavouritesTracker
import net.wellavik.launcher.tracking.nonfatalerrors.trackers.VendorsDirectoryAPIGetMessagesTracker
import net.wellavik.launcher.tracking.nonfatalerrors.trackers.VendorsDirectoryAPISearchDirectoryTracker
import net.wellavik.launcher.tracking.nonfatalerrors.trackers.WebRequestTracker
import net.wellavik.libraries.httpclient.client.HttpCallSummary

class ApiErrorReporter() {
    /**
     * Field names of the JSON object every tracker receives; changing one renames that field in
     * all reports.
     */
    private val requestMethodKey = "api_error_request_method"
    private val urlKey = "api_error_url"
    private val responseCodeKey = "api_error_response_code"
    private val responseBodyKey = "api_error_response_body"
    private val formParamsKey = "api_error_form_params"
    private val userIdKey = "error_user_id"
    private val messageKey = "error_message"
    /**
     * Character limit for the reported response body: a 350-character body is cut to its first 200
     * characters, while a 200-character body passes unchanged.
     */
    private val maxBodyLength = 200

    /**
     * The JSON is built once, before routing, so every branch sends the same payload and only the
     * choice of tracker differs.
     */
    fun reportHttpError(httpCallSummary: HttpCallSummary, userId: String) {
        val errorParamsJson = buildErrorJson(httpCallSummary, userId)

        if (!httpCallSummary.isNativeCall) {
            WebRequestTracker().track(errorParamsJson)
        } else {
            // This first test compares the whole URL for equality, unlike the prefix tests below,
            // so the home URL with a query string such as tools/main?x=1 falls through to the
            // generic tracker.
            if (httpCallSummary.requestMethod == "GET"
                && httpCallSummary.url == "${getMainBaseUrl()}tools/main"
            ) {
                HomeDirectoryAPIGetHomeTracker().track(errorParamsJson)
            } else if (httpCallSummary.requestMethod == "GET"
                && httpCallSummary.url.startsWith("${getVendorsBaseUrl()}directory/categories")
            ) {
                // Vendor prefixes come from getBaseUrl, so their version segment follows the
                // vendors API feature flag at the moment of the check.
                VendorsDirectoryAPIGetCategoriesTracker().track(errorParamsJson)
            } else if (httpCallSummary.requestMethod == "GET"
                && httpCallSummary.url.startsWith("${getVendorsBaseUrl()}directory/favourites")
            ) {
                VendorsDirectoryAPIGetFavouritesTracker().track(errorParamsJson)
            } else if (httpCallSummary.requestMethod == "GET"
                && httpCallSummary.url.startsWith("${getVendorsBaseUrl()}directory/messages")
            ) {
                VendorsDirectoryAPIGetMessagesTracker().track(errorParamsJson)
            } else if (httpCallSummary.requestMethod == "GET"
                && httpCallSummary.url.startsWith("${getVendorsBaseUrl()}directory/search")
            ) {
                VendorsDirectoryAPISearchDirectoryTracker().track(errorParamsJson)
            } else if (httpCallSummary.requestMethod == "GET"
                && httpCallSummary.url.startsWith("${getApiBaseUrl()}checklist/home")
            ) {
                // Checklist and guestlist paths from here on are all matched under getApiBaseUrl,
                // which is the tools URL plus the checklist version.
                ChecklistAPIGetHomeTracker().track(errorParamsJson)
            } else if (httpCallSummary.requestMethod == "GET"
                && httpCallSummary.url.startsWith("${getApiBaseUrl()}checklist/task/")
            ) {
                ChecklistAPIGetTaskDetailTracker().track(errorParamsJson)
            } else if (httpCallSummary.requestMethod == "GET"
                && httpCallSummary.url.startsWith("${getApiBaseUrl()}guestlist/home")
            ) {
                GuestlistAPIGetHomeTracker().track(errorParamsJson)
            } else if (httpCallSummary.requestMethod == "GET"
                && httpCallSummary.url.startsWith("${getApiBaseUrl()}guestlist/event")
            ) {
                // The four guestlist/event branches share one prefix and differ only by method, so
                // a PATCH to that path matches none of them and reaches the generic tracker.
                GuestlistAPIGetEventTracker().track(errorParamsJson)
            } else if (httpCallSummary.requestMethod == "POST"
                && httpCallSummary.url.startsWith("${getApiBaseUrl()}guestlist/event")
            ) {
                GuestlistAPICreateEventTracker().track(errorParamsJson)
            } else if (httpCallSummary.requestMethod == "PUT"
                && httpCallSummary.url.startsWith("${getApiBaseUrl()}guestlist/event")
            ) {
                GuestlistAPIModifyEventTracker().track(errorParamsJson)
            } else if (httpCallSummary.requestMethod == "DELETE"
                && httpCallSummary.url.startsWith("${getApiBaseUrl()}guestlist/event")
            ) {
                GuestlistAPIDeleteEventTracker().track(errorParamsJson)
            } else if (httpCallSummary.requestMethod == "GET"
                && httpCallSummary.url.startsWith("${getApiBaseUrl()}guestlist/guest")
            ) {
                GuestlistAPIGetGuestTracker().track(errorParamsJson)
            } else if (httpCallSummary.requestMethod == "POST"
                && httpCallSummary.url.startsWith("${getApiBaseUrl()}guestlist/guest")
            ) {
                GuestlistAPICreateGuestTracker().track(errorParamsJson)
            } else if (httpCallSummary.requestMethod == "POST"
                && httpCallSummary.url.startsWith("${getApiBaseUrl()}guestlist/import")
            ) {
                GuestlistAPIImportContactsTracker().track(errorParamsJson)
            } else if (httpCallSummary.requestMethod == "POST"
                && httpCallSummary.url.startsWith("${getApiBaseUrl()}guestlist/group")
            ) {
                GuestlistAPICreateGroupTracker().track(errorParamsJson)
            } else if (httpCallSummary.requestMethod == "GET"
                && httpCallSummary.url.startsWith("${getChatBaseUrl()}concierge/status")
            ) {
                ConciergeAPIGetStatusTracker().track(errorParamsJson)
            } else {
                // Reached by any native call whose method and URL matched no branch above.
                GenericErrorTracker().track(errorParamsJson)
            }
        }
    }

    /**
     * Returns the same payload that reportHttpError sends, by joining buildErrorParams and
     * toJsonString.
     */
    fun buildErrorJson(httpCallSummary: HttpCallSummary, userId: String): String {
        return toJsonString(buildErrorParams(httpCallSummary, userId))
    }

    /**
     * Every value is a string, so the JSON is a single flat object; the map holds exactly seven
     * keys, each written once.
     */
    fun buildErrorParams(httpCallSummary: HttpCallSummary, userId: String): Map<String, String> {
        val errorParams = mutableMapOf<String, String>()
        errorParams[requestMethodKey] = httpCallSummary.requestMethod
        errorParams[urlKey] = httpCallSummary.url
        // The numeric code is stored as text, e.g. 404 becomes "404".
        errorParams[responseCodeKey] = httpCallSummary.responseCode.toString()

        var truncatedBodyMessage = httpCallSummary.responseBody
        if (truncatedBodyMessage.length > maxBodyLength) {
            truncatedBodyMessage = truncatedBodyMessage.substring(0, maxBodyLength)
        }
        errorParams[responseBodyKey] = truncatedBodyMessage

        // Each form entry is appended as "[key = value] - ", so {a=1, b=2} yields "[a = 1] - [b =
        // 2] - " with a trailing separator, and an empty map yields an empty string; entry order
        // follows the map's iteration order.
        var formParams = ""
        httpCallSummary.formParams.forEach {
            formParams += "[${it.key} = ${it.value}] - "
        }
        errorParams[formParamsKey] = formParams

        errorParams[userIdKey] = userId
        errorParams[messageKey] = httpCallSummary.message
        return errorParams
    }

    /**
     * Creates a new Gson instance on each call; with HTML escaping off, characters such as <, >, &
     * and = in URLs or form params stay literal instead of becoming unicode escapes.
     */
    fun toJsonString(map: Map<String, String>): String {
        val gson = GsonBuilder().apply {
            disableHtmlEscaping()
        }.create()
        return gson.toJson(map)
    }

    /**
     * Each branch joins a host URL and a version with slashes and ends with a slash, so callers
     * can append a path directly; any other screen yields an empty string.
     */
    fun getBaseUrl(screen: NativeScreen): String = when (screen) {
        NativeScreen.NATIVE_VENDORS -> "${UrlProvider.getCoreUrl()}/${UrlProvider.getVendorsVersion(FeatureFlags.vendorsApiFlag())}/"
        NativeScreen.NATIVE_CHAT -> "${UrlProvider.getCoreUrl()}/${UrlProvider.getChatVersion()}/"
        NativeScreen.NATIVE_HOME -> "${UrlProvider.getCoreUrl()}/${UrlProvider.getHomeVersion()}/"
        NativeScreen.NATIVE_ONBOARDING -> {
            "${UrlProvider.getAppUsersUrl()}/${UrlProvider.getOnboardingVersion()}/"
        }
        else -> ""
    }

    /**
     * Builds the same core-URL-plus-home-version string as the NATIVE_HOME branch of getBaseUrl,
     * e.g. host H and version V give H/V/.
     */
    fun getMainBaseUrl(): String {
        val baseUrl: String = UrlProvider.getCoreUrl()
        return "$baseUrl/${UrlProvider.getHomeVersion()}/"
    }

    fun getVendorsBaseUrl(): String = getBaseUrl(NativeScreen.NATIVE_VENDORS)

    fun getChatBaseUrl(): String = getBaseUrl(NativeScreen.NATIVE_CHAT)

    /**
     * Unlike the other helpers, this one starts from the tools URL and pairs it with the checklist
     * version.
     */
    fun getApiBaseUrl(): String {
        val baseUrl: String = UrlProvider.getToolsUrl()
        return "$baseUrl/${UrlProvider.getChecklistVersion()}/"
    }
}
