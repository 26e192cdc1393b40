/*
 * Builds the WebView user agent by keeping the part before the first "##" and appending a
 * "##"-delimited block. The block holds the app version, OS version, Android ID, stored geo id and
 * connection type. applyUserAgent sets the agent and copies the result into UserSession, and if
 * building fails the WebView keeps its current agent.
 */
package net.wellavik.launcher.commons.utils

import android.content.Context
import android.os.Build
import net.wellavik.launcher.commons.data.utils.PrefsHelper
import net.wellavik.launcher.commons.legacycode.data.utils.UserSession
import net.wellavik.launcher.environment.providers.DeviceInfo

object WebViewConfigurator {

    interface ConnectionTypeProvider {
        fun getConnectionType(): String
    }

    /**
     * Applies the custom user agent to the WebView and stores it in the user session
     */
    @JvmStatic
    fun applyUserAgent(
        webView: android.webkit.WebView,
        connectionType: String
    ) {
        setUserAgent(webView, connectionType)
        // Read back after setUserAgent, so the session receives whichever agent the WebView ended
        // with, new or unchanged.
        webView.settings.userAgentString?.let {
            UserSession.instance.setUserAgent(it)
        }
    }

    @JvmStatic
    fun setUserAgent(webView: android.webkit.WebView, connectionType: String) {
        webView.context?.let { context ->
            val userAgent = getUserAgentSafely(context, webView, connectionType)
            webView.settings.userAgentString = userAgent
        }
    }

    fun buildUserAgent(
        context: Context,
        basePrefix: String,
        connectionType: String
    ): String {
        val version = DeviceInfo.getAppVersionName(context)
        val osVersion = Build.VERSION.RELEASE
        val androidId = DeviceInfo.getAndroidId(context)
        val geoId = PrefsHelper.getString2(context, "PREFERENCE_KEY_GEO_PREFERENCES_ID", "")
        // Cutting at the first "##" drops a previously appended block, so applying again replaces
        // it instead of stacking. Example: "Mozilla/5.0 X##old##" with version 2.1, OS 14, id a1,
        // geo 7 and wifi gives "Mozilla/5.0 X##Android|2.1|14|a1||7|wifi##".
        val prefix = basePrefix.indexOf("##").takeIf { it > -1 }?.let {
            basePrefix.substring(0, it)
        } ?: basePrefix

        return "$prefix##Android|$version|$osVersion|$androidId||$geoId|$connectionType##"
    }

    private fun getUserAgentSafely(
        context: Context,
        view: android.webkit.WebView,
        connectionType: String
    ): String {
        return runCatching {
            buildUserAgent(context, view.settings.userAgentString, connectionType)
        }.onFailure { throwable ->
            throwable.printStackTrace()
        }.getOrElse {
            view.settings.userAgentString
        }
    }

}
