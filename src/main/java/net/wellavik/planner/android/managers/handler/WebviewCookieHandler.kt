/*
 * Copies selected cookies from OkHttp responses into the WebView's cookie store, so web pages
 * share the values set by sign-in or sign-up calls. A response cookie is stored only after three
 * checks in order: the host lies in the configured domain, the URL is a sign-in or sign-up path,
 * and the name is listed. Nothing is added to outgoing requests.
 */
package net.wellavik.planner.android.managers.handler

import android.webkit.CookieManager
import net.wellavik.launcher.environment.providers.UrlProvider
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import timber.log.Timber

class WebviewCookieHandler : CookieJar {
    private val logTag = "WebviewCookieHandler"
    private val cookieManager: CookieManager = CookieManager.getInstance()
    /**
     * Names must match exactly and are case-sensitive; other cookies in a passing response are
     * dropped.
     */
    private val allowedCookieNames = listOf(
        "pb_name",
        "pb_mail",
        "pb_telefono",
        "pb_fecha",
        "pb_rol",
        "USER_BIENVENIDA",
        "SHOW_DEALS_MODAL"
    )

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        if (isSameDomain(url)) {
            if (isSignUpUrl(url) || isSignInUrl(url)) {
                Timber.tag(logTag).d("SaveFromResponse: $url, cookies: ${cookies.map { it.name }}")
                val webBaseUrl = UrlProvider.getWebBaseUrl()
                cookies.forEach { cookie ->
                    if (isAllowedCookie(cookie)) {
                        Timber.tag(logTag).d("SaveFromResponse: Setting ${cookie.name} to $url")
                        // Stored under the web base URL, not the response URL, so the WebView
                        // sends it to its own pages.
                        cookieManager.setCookie(webBaseUrl, cookie.toString())
                    } else {
                        Timber.tag(logTag).d("SaveFromResponse: ${cookie.name} is not allowed")
                    }
                }
            } else {
                Timber.tag(logTag).d("SaveFromResponse: $url is not signin/signup")
            }
        } else {
            Timber.tag(logTag).d("SaveFromResponse: $url is not from domain ${UrlProvider.getDomain()}")
        }
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        return emptyList()
    }

    private fun isAllowedCookie(cookie: Cookie): Boolean {
        return allowedCookieNames.contains(cookie.name)
    }

    private fun isSameDomain(url: HttpUrl): Boolean {
        // A substring match, so any host containing the domain passes.
        return url.host.contains(UrlProvider.getDomain())
    }

    private fun isSignInUrl(url: HttpUrl): Boolean {
        return url.toString().contains("/auth/signin")
    }

    private fun isSignUpUrl(url: HttpUrl): Boolean {
        return url.toString().contains("/auth/signup")
    }
}
