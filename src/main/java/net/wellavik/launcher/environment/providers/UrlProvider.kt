/*
 * Builds the app's endpoint URLs and decides whether a host, origin or URL belongs to the app
 * domain. initialize must run first, because its lateinit fields throw
 * UninitializedPropertyAccessException otherwise. Each subdomain is read from a preference key and
 * defaults to a prefix plus getDomain(), so overriding App$Domain alone moves every subdomain left
 * at its default. Version getters look up a freshly built FeatureVersions map.
 */
package net.wellavik.launcher.environment.providers

import android.net.Uri
import net.wellavik.launcher.environment.FeatureVersions
import net.wellavik.launcher.environment.FeatureVersions.ApiFeature
import net.wellavik.launcher.environment.interfaces.PreferenceStore
import net.wellavik.launcher.environment.interfaces.StringResolver
import java.net.URI
import java.net.URISyntaxException

object UrlProvider {
    private lateinit var localPreferences: PreferenceStore
    private lateinit var stringsProvider: StringResolver
    /**
     * Resource id that getStringResource passes to stringsProvider; it stays 0 until initialize
     * sets it.
     */
    private var stringId: Int = 0

    // Must be called before any domain or string lookup.
    fun initialize(localPreferences: PreferenceStore, stringsProvider: StringResolver, stringId: Int) {
        this.localPreferences = localPreferences
        this.stringsProvider = stringsProvider
        this.stringId = stringId
    }

    @JvmStatic
    fun getAppUsersUrl(): String {
        return "https://${getApiDomain()}/app_users"
    }

    @JvmStatic
    fun getBpApiDomain(): String {
        return localPreferences.getString("App\$DomainApiBp", "bpapi." + getDomain())!!
    }

    @JvmStatic
    fun getCoreUrl(): String {
        return getBpApiUrl() + "/core"
    }

    @JvmStatic
    fun getDomain(): String {
        // The preference keys contain a literal dollar sign, and the escape stops Kotlin from
        // treating it as a string template.
        return localPreferences.getString("App\$Domain", "portal.example")!!
    }

    @JvmStatic
    fun getLoginUrl(): String {
        val url = getWebBaseUrl() + "/users-login.php"
        val redirect = getWebBaseUrl() + "/app-loginresult.php"
        return "$url?r=$redirect"
    }

    @JvmStatic
    fun getMobileUrl(): String {
        return "https://${getMobileDomain()}"
    }

    @JvmStatic
    fun getMobileDomain(): String {
        return localPreferences.getString("App\$DomainMobile", "m." + getDomain())!!
    }

    @JvmStatic
    fun getChecklistVersion(): String {
        // Unlike most version getters here, a missing entry yields an empty string instead of
        // throwing.
        return FeatureVersions.getVersions()[ApiFeature.NATIVE_CHECKLIST] ?: ""
    }

    fun getCoreVersion(): String {
        return FeatureVersions.getVersions()[ApiFeature.CORE]!!
    }

    @JvmStatic
    fun getHomeVersion(): String {
        return FeatureVersions.getVersions()[ApiFeature.NATIVE_HOME]!!
    }

    fun getChatVersion(): String {
        return FeatureVersions.getVersions()[ApiFeature.NATIVE_CHAT]!!
    }

    @JvmStatic
    fun getInboxVersion(): String {
        return FeatureVersions.getVersions()[ApiFeature.NATIVE_INBOX] ?: ""
    }

    fun getOnboardingVersion(): String {
        return FeatureVersions.getVersions()[ApiFeature.NATIVE_ONBOARDING]!!
    }

    @JvmStatic
    fun getVendorsVersion(expanded: Boolean): String {
        return if (expanded) {
            FeatureVersions.getVersions()[ApiFeature.NATIVE_VENDORS_EXPANDED]!!
        } else {
            FeatureVersions.getVersions()[ApiFeature.NATIVE_VENDORS]!!
        }
    }

    @JvmStatic
    fun getPusherVersion(): String {
        return FeatureVersions.getVersions()[ApiFeature.PUSHER]!!
    }

    @JvmStatic
    fun getSignupUrl(): String {
        val url = getWebBaseUrl() + "/users-signup.php"
        val redirect = getWebBaseUrl() + "/app-loginresult.php"
        return "$url?r=$redirect"
    }

    @JvmStatic
    fun getStringResource(): String {
        return stringsProvider.getString(stringId)
    }

    @JvmStatic
    fun getToolsUrl(): String {
        return getBpApiUrl() + "/tools"
    }

    @JvmStatic
    fun getUserUrl(): String {
        return getBpApiUrl() + "/user"
    }

    @JvmStatic
    fun getWebBaseUrl(): String {
        return "https://${getWebDomain()}"
    }

    @JvmStatic
    fun getWebDomain(): String {
        return localPreferences.getString("App\$DomainWeb", "www." + getDomain())!!
    }

    /** True for the app domain itself or any of its subdomains. */
    @JvmStatic
    fun isDomainHost(host: String?): Boolean {
        val domain = getDomain()
        // Matching on the dotted suffix keeps a host such as xportal.example from counting as the
        // domain; the comparison is case-sensitive.
        return host != null && (host == domain || host.endsWith(".$domain"))
    }

    /** True for a web origin (scheme://host[:port]) whose host is the app domain or one of its subdomains. */
    @JvmStatic
    fun isDomainOrigin(origin: String?): Boolean = isDomainHost(origin?.let { Uri.parse(it).host })

    @JvmStatic
    fun isDomainUrl(url: String?): Boolean {
        if (url == null) return false
        val domain = UrlProvider.getDomain()
        // A string that starts with the bare domain, such as portal.example/path, matches without
        // being parsed. This covers scheme-less input, for which URI would report no host.
        if (url.startsWith(domain)) return true
        // Malformed URLs and URLs without a host both return false.
        val host = try { URI(url).host } catch (e: URISyntaxException) { null } ?: return false
        // Unlike isDomainHost, this comparison ignores case.
        return host.equals(domain, ignoreCase = true) || host.endsWith(".$domain", ignoreCase = true)
    }

    fun getApiDomain(): String {
        return localPreferences.getString("App\$DomainApi", "api." + getDomain())!!
    }

    private fun getBpApiUrl(): String {
        return "https://${getBpApiDomain()}"
    }
}
