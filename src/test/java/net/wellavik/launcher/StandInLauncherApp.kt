/*
 * Boots MainApplication inside Robolectric with a StandInBackend and a PusherStandIn running, and
 * with every setting the app reads already aimed at them. onCreate does all of this setup before
 * calling super.onCreate, so the proxy selector, ANDROID_ID, preferences and Firebase are in place
 * when MainApplication's own start runs. close undoes Koin, Firebase and the two servers in the
 * reverse order of their start.
 */
package net.wellavik.launcher

import android.provider.Settings
import androidx.preference.PreferenceManager
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import net.wellavik.launcher.utils.WebUrlResolver
import net.wellavik.planner.cpp.KaluesProvider
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import stubs.billing.StripeStandIn
import stubs.backend.StandInBackend
import stubs.pusher.PusherStandIn

/**
 * The app as the start command and the launcher tests run it: MainApplication with the stand-ins up
 * and the app's own settings pointing at them: the domain preferences UrlProvider reads, the survey
 * SDK's service address, the Pusher cluster, and Firebase's options from the native keys stand-in;
 * the inbox's payment sheet gets the Stripe stand-in's client (unpaid).
 * Hosts other than this machine are unreachable (see [LocalOnly]), so no SDK calls out.
 */
open class StandInLauncherApp : MainApplication() {

    /**
     * Set in onCreate; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var backend: StandInBackend
        private set
    lateinit var pusher: PusherStandIn
        private set

    override fun onCreate() {
        // Installed first, before either server or any SDK below is started.
        ProxySelector.setDefault(LocalOnly)
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "standin-device")
        backend = StandInBackend.start()
        pusher = PusherStandIn.start(backend, KaluesProvider.pusherPreKey(), KaluesProvider.pusherEndPoint())
        // commit writes synchronously, so the values are stored before super.onCreate runs.
        // App$Domain gets localhost, while the Api, ApiBp, Web and Mobile domains get
        // backend.host.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putString("App\$Domain", "localhost")
            .putString("App\$DomainApi", backend.host)
            .putString("App\$DomainApiBp", backend.host)
            .putString("App\$DomainWeb", backend.host)
            .putString("App\$DomainMobile", backend.host)
            .commit()
        getSharedPreferences("talsano_surveys", MODE_PRIVATE).edit()
            .putString("service_url", "https://${backend.host}/surveys-api/")
            .commit()
        // as the google-services values would at install time
        FirebaseApp.initializeApp(
            this, FirebaseOptions.Builder()
                .setApplicationId(KaluesProvider.getFirebaseAppId())
                .setApiKey(KaluesProvider.getFirebaseApiKey())
                .setProjectId("standin")
                .build()
        )
        super.onCreate()
        // Loaded after super.onCreate so Koin is already running; override = true lets this single
        // replace an already loaded definition of the same type.
        loadKoinModules(module(override = true) { single { StripeStandIn.client("pk_test_standin") } })
    }

    override fun pusherCluster(): String = pusher.cluster

    /** Stops Koin and the stand-ins, and drops the web service built on this backend's address, as a process end would. */
    fun close() {
        // Runs before stopKoin because its last argument is fetched from Koin.
        WebUrlResolver.resetSession(false, GlobalContext.get().koin.get())
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        pusher.close()
        backend.close()
    }

    /** Sends every connection to a host other than this machine to a closed local port. */
    object LocalOnly : ProxySelector() {
        private val closed = Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", 9))

        override fun select(uri: URI): List<Proxy> =
            if (uri.host == "localhost" || uri.host == "127.0.0.1") listOf(Proxy.NO_PROXY) else listOf(closed)

        /**
         * A failed connection through the closed proxy is ignored here; the connecting code still
         * gets its own error.
         */
        override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) = Unit
    }
}
