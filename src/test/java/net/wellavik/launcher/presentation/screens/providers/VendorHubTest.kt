package net.wellavik.launcher.presentation.screens.providers

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import net.wellavik.core.core_domain_vendor.di.createVendorModule
import net.wellavik.launcher.MainApplication
import net.wellavik.core_navigation.navigation_structure.di.plannerDeepNavigationModule
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.DeepNavigationPlanner
import net.wellavik.launcher.presentation.PresentationTestSetup
import net.wellavik.launcher.presentation.core.navigation.PermissionLauncher
import net.wellavik.launcher.presentation.core.view.InstantAutoComplete
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider
import net.wellavik.launcher.presentation.screens.providers.hub.ProvidersHubFragment
import net.wellavik.launcher.presentation.screens.providers.vendors.VendorsFragment
import net.wellavik.launcher.presentation.screens.webview.WebViewLocationManager
import net.wellavik.launcher.tracking.deeplinktracker.DeepLinkTrackerImpl
import net.wellavik.launcher.tracking.utils.TrackingHelper
import net.wellavik.libraries.base.interfaces.Validatable
import net.wellavik.libraries.httpclient.HttpClientModule
import net.wellavik.libraries.lib_events.di.EventsModule
import net.wellavik.navigation_structure.interfaces.NavigationEntry
import net.wellavik.planner.cpp.KaluesProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.StandInBackend
import uy.com.casamiento.launcher.R
import java.util.concurrent.TimeUnit

/**
 * The vendor hub over the stand-in directory, in a host that records where the hub sends the
 * user (the main screen opens those vendor lists): the categories tab lists directory/categories,
 * a category opens its vendors, typed text searches, and a suggestion opens its vendors.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = VendorHubTest.App::class)
class VendorHubTest {

    /** The app as the screens reach it (MainApplication.getInstance), its modules started by the test. */
    class App : MainApplication() {
        override fun onCreate() {
            MainApplication::class.java.getDeclaredField("context").apply { isAccessible = true }.set(null, this)
        }
    }

    /** The main screen's part the hub talks to: it records the vendor lists asked for. */
    class Host : AppCompatActivity(), ProvidersFragmentHost {
        val opened = mutableListOf<List<Any?>>()
        override fun createVendorsFragment(item: String?): VendorsFragment? { opened.add(listOf("search", item)); return null }
        override fun createFilteredVendorsFragment(provider: String?, sectorId: String?, sectorText: String?, categoryText: String?, categoryId: Int): VendorsFragment? {
            opened.add(listOf("category", provider, sectorId, sectorText)); return null
        }
        override fun showEmpty() = Unit
        override fun showError() = Unit
        override fun selectTab(item: Int) = Unit
        override fun setTab(tabId: Int) = Unit
        override fun setPage(position: Int) = Unit
        override fun setSelectedIndex(index: Int?) = Unit
        override fun showCityVendors(intent: Map<String, Any?>, sectorText: String, city: Provider.City) = Unit
        override fun createWebViewFragmentInNativePart(url: String, drawerLocked: Int, hideNavigation: Boolean, removeFragments: Boolean) = Unit
        override fun getFragment(location: Int): Fragment? = null
        override fun getVendorsFragment(): Fragment? = null
        override fun getFavouritesFragment(): Fragment? = null
        override fun getCategoriesFragment(): Fragment? = null
    }

    private lateinit var backend: StandInBackend
    private lateinit var host: Host
    private lateinit var hub: ProvidersHubFragment

    @Before
    fun setUp() {
        backend = StandInBackend.start()
        val app = RuntimeEnvironment.getApplication()
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "standin-device")
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder()
            .setApplicationId(KaluesProvider.getFirebaseAppId()).setApiKey(KaluesProvider.getFirebaseApiKey())
            .setProjectId("standin").build())
        val base = "https://" + backend.host
        val online = object : Validatable { override fun isValid() = true }
        // the singles LauncherModule and MainApplication give the hub's screens
        val launcher = module {
            single { TrackingHelper().apply { init(app); setDeepLinkTracker(DeepLinkTrackerImpl()) } }
            single { PermissionLauncher() }
            single { WebViewLocationManager(get()) }
        }
        PresentationTestSetup.start(backend, launcher, HttpClientModule.createModule(), EventsModule.eventsModule, plannerDeepNavigationModule,
            createVendorModule("$base/core/v7/", "$base/tools/v1/", "$base/vendors/v1/", online))
        val controller = Robolectric.buildActivity(Host::class.java)
        controller.get().setTheme(R.style.AppTheme)
        host = controller.setup().get()
        hub = ProvidersHubFragment.create(null, null)
        // the hub is the vendors tab's screen, as the main screen sets it up
        GlobalContext.get().koin.get<DeepNavigationPlanner>().setTabStacks(mutableListOf(mutableListOf<NavigationEntry>(hub)))
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, hub).commitNow()
        idle()
    }

    @After
    fun tearDown() {
        stopKoin()
        PresentationTestSetup.stop()
        FirebaseApp.clearInstancesForTest()
        backend.close()
    }

    private fun idle() = shadowOf(host.mainLooper).idleFor(1, TimeUnit.SECONDS)

    private fun categories(): RecyclerView = hub.childFragmentManager.fragments.first().requireView()
        .findViewById<RecyclerView>(R.id.recyclerView).apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 5000)
        }

    private fun row(title: String): View = categories().let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.first { row ->
            row.findViewById<TextView>(R.id.tvTitle)?.let { it.isShown && it.text == title } == true
        }
    }

    @Test
    fun aCategoryOfTheDirectoryOpensItsVendors() {
        row("Photography").performClick()
        assertEquals(listOf(listOf("category", "Photography", "1", "2")), host.opened)
    }

    @Test
    fun typedTextSearchesAndASuggestionOpensItsVendors() {
        val box = categories().getChildAt(0)
        box.findViewById<InstantAutoComplete>(R.id.autoCompleteSuggest).apply { requestFocus(); setText("Cater") }
        idle()
        box.findViewById<View>(R.id.searchAction).performClick()
        assertEquals(listOf("search", "Cater"), host.opened.last())

        val field = box.findViewById<InstantAutoComplete>(R.id.autoCompleteSuggest)
        assertTrue(field.adapter.count > 0)
        field.adapter.getView(0, null, categories()).performClick()
        assertEquals(listOf("category", "Catering", "1", "3"), host.opened.last())
    }
}
