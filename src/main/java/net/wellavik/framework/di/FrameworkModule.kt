package net.wellavik.framework.di

import net.wellavik.framework.network.ConnectionTypeProvider
import net.wellavik.framework.network.RestClient
import net.wellavik.framework.network.UserAgentProvider
import net.wellavik.framework.network.retrofit.RetrofitClient
import net.wellavik.launcher.commons.legacycode.managers.cookies.CookieProvider
import okhttp3.CookieJar
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The two REST clients of the backend, over the settings the launcher module provides (base URLs,
 * web domain, request headers, logging): [NetworkQualifier.REST_CLIENT] carries the user's session
 * (cookies and session header), [NetworkQualifier.REST_CLIENT_ANONYMOUS] carries none.
 */
object FrameworkModule {

    /**
     * Uses only the interface defaults, so every request reads the type that NetworkMonitor last
     * stored in NetworkState.
     */
    private val connectionType = object : ConnectionTypeProvider {}

    // The default user agent of the platform's HTTP stack.
    private val userAgent = UserAgentProvider { System.getProperty("http.agent") ?: "" }

    /**
     * Only the session client gets the cookie provider, cookie name and this cookie jar.
     */
    fun createModule(cookieJar: CookieJar): Module = module {
        // Koin single: one RestClient per container, so its lazy Retrofit is built once and shared
        // by every service.
        single(named(NetworkQualifier.REST_CLIENT.getQualifier())) {
            RestClient(
                RetrofitClient(
                    cookieManager = get<CookieProvider>(),
                    cache = null,
                    cookieName = get(named("domain_value")),
                    userAgentProvider = userAgent,
                    loggingInterceptor = get(),
                    url = get(named("base_url_home")),
                    requestHeaders = get(named("request_headers")),
                    connectionTypeProvider = connectionType,
                    cookieJar = cookieJar
                )
            )
        }
        // No cookie provider, cookie name or jar. It uses the vendors base URL rather than the
        // home one. Neither client has an HTTP cache.
        single(named(NetworkQualifier.REST_CLIENT_ANONYMOUS.getQualifier())) {
            RestClient(
                RetrofitClient(
                    cookieManager = null,
                    cache = null,
                    cookieName = null,
                    userAgentProvider = userAgent,
                    loggingInterceptor = get(),
                    url = get(named("base_url_vendors")),
                    requestHeaders = get(named("request_headers")),
                    connectionTypeProvider = connectionType
                )
            )
        }
    }
}
