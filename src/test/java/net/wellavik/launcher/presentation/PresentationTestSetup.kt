/*
 * Sets up the presentation tests' networking and restores it afterwards. start first swaps Rx's
 * scheduler hooks, then writes the backend host into the default preferences, initializes
 * UrlProvider from them, and starts Koin with a settings module whose URLs come from UrlProvider.
 * That order matters because those URLs are read only when a client is first built. It then
 * returns the authenticated and anonymous RestClient. stop undoes only the Rx hooks.
 */
package net.wellavik.launcher.presentation

import android.content.Context
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import net.wellavik.framework.di.FrameworkModule
import net.wellavik.framework.di.NetworkQualifier
import net.wellavik.framework.network.RestClient
import net.wellavik.launcher.commons.legacycode.managers.cookies.CookieProvider
import net.wellavik.launcher.environment.interfaces.PreferenceStore
import net.wellavik.launcher.environment.interfaces.StringResolver
import net.wellavik.launcher.environment.providers.UrlProvider
import okhttp3.CookieJar
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import stubs.backend.StandInBackend

/**
 * What the presentation tests share: the app's REST clients (FrameworkModule, with the launcher's
 * network settings as MainApplication gives them) pointed at the stand-in backend through the
 * domain preferences UrlProvider reads, plus the modules a test adds. Rx work runs on the calling
 * thread so a screen's loads are done when the looper is idle.
 */
object PresentationTestSetup {

    fun start(backend: StandInBackend, vararg testModules: Module): Pair<RestClient, RestClient> {
        // Trampoline runs each task on the thread that schedules it, after any task already
        // running there, so no work is left on a background thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val context: Context = RuntimeEnvironment.getApplication()
        val prefs = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        // The file name is the one PreferenceManager uses for default preferences. It is written
        // before UrlProvider reads it.
        prefs.edit().putString("App\$DomainApiBp", backend.host).putString("App\$DomainWeb", backend.host).commit()
        UrlProvider.initialize(object : PreferenceStore {
            override fun getString(key: String, defaultValue: String?) = prefs.getString(key, defaultValue)
        }, object : StringResolver {
            override fun getString(id: Int) = context.getString(id)
        }, 0)
        val launcherSettings = module {
            // These singles are lazy: the URL is built from UrlProvider's state only when a
            // RestClient needing it is first resolved.
            single<String>(named("base_url_home")) { UrlProvider.getCoreUrl() + "/" + UrlProvider.getHomeVersion() + "/" }
            single<String>(named("base_url_vendors")) { UrlProvider.getCoreUrl() + "/" + UrlProvider.getVendorsVersion(false) + "/" }
            single<String>(named("domain_value")) { UrlProvider.getWebDomain() }
            single<Map<String, String>>(named("request_headers")) { mapOf("x-app-users-android" to "8.15.1") }
            single { HttpLoggingInterceptor() }
            single<CookieProvider> { CookieProvider { "" } }
        }
        startKoin { androidContext(context); modules(listOf(launcherSettings, FrameworkModule.createModule(CookieJar.NO_COOKIES)) + testModules) }
        val koin = GlobalContext.get().koin
        // The pair holds the authenticated client first and the anonymous one second.
        return koin.get<RestClient>(named(NetworkQualifier.REST_CLIENT.getQualifier())) to
            koin.get<RestClient>(named(NetworkQualifier.REST_CLIENT_ANONYMOUS.getQualifier()))
    }

    /**
     * The Koin instance from start keeps running after this.
     */
    fun stop() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }
}
