package net.wellavik.launcher.presentation.screens.providers

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import net.wellavik.core.core_domain_vendor.di.createVendorModule
import net.wellavik.core_navigation.navigation_structure.di.plannerDeepNavigationModule
import net.wellavik.launcher.commons.legacycode.data.utils.UserSession
import net.wellavik.launcher.commons.legacycode.managers.chat.ChatCallbacks
import net.wellavik.launcher.commons.legacycode.managers.chat.ChatConfig
import net.wellavik.launcher.commons.legacycode.managers.chat.ChatEventListener
import net.wellavik.launcher.presentation.PresentationTestSetup
import net.wellavik.launcher.presentation.core.NavigationCallbacks
import net.wellavik.launcher.presentation.core.ToolbarHost
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider
import net.wellavik.launcher.presentation.screens.providers.favorites.FavoritesFragment
import net.wellavik.launcher.presentation.screens.providers.messages.EmptyMessagesView
import net.wellavik.launcher.presentation.screens.providers.messages.MessagesFragment
import net.wellavik.launcher.presentation.screens.providers.vendors.VendorsFragment
import net.wellavik.launcher.tracking.deeplinktracker.DeepLinkTrackerImpl
import net.wellavik.launcher.tracking.utils.TrackingHelper
import net.wellavik.libraries.base.interfaces.Validatable
import net.wellavik.libraries.httpclient.HttpClientModule
import net.wellavik.libraries.lib_events.di.EventsModule
import net.wellavik.libraries.lib_events.interfaces.EventStreams
import net.wellavik.libs.lib_preferences.di.PreferencesModule
import net.wellavik.libs.lib_tracking.di.trackingModule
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
import stubs.backend.HomeHandlers
import stubs.backend.MessagesHandlers
import stubs.backend.StandInBackend
import stubs.backend.TaskHandlers
import uy.com.casamiento.launcher.R

/**
 * The vendor hub's favourites and messages tabs over the stand-in directory, with a signed-in
 * couple: each tab lists what directory/favourites and directory/messages answer, and a row opens
 * its page in the vendors tab.
 */
@RunWith(RobolectricTestRunner::class)
class VendorHubInboxTest {

    /** The main screen's part the tabs talk to: it opens a page in a tab. */
    class HubHost : AppCompatActivity(), ProvidersFragmentHost {
        val opened = ArrayList<Pair<String, Int>>()
        override fun createWebViewFragmentInNativePart(url: String, drawerLocked: Int, hideNavigation: Boolean, removeFragments: Boolean) {
            opened.add(url to drawerLocked)
        }
        override fun showEmpty() = Unit
        override fun showError() = Unit
        override fun selectTab(item: Int) = Unit
        override fun createVendorsFragment(item: String?): VendorsFragment? = null
        override fun createFilteredVendorsFragment(provider: String?, sectorId: String?, sectorText: String?, categoryText: String?, categoryId: Int): VendorsFragment? = null
        override fun setTab(tabId: Int) = Unit
        override fun setPage(position: Int) = Unit
        override fun setSelectedIndex(index: Int?) = Unit
        override fun showCityVendors(intent: Map<String, Any?>, sectorText: String, city: Provider.City) = Unit
        override fun getFragment(location: Int): Fragment? = null
        override fun getVendorsFragment(): Fragment? = null
        override fun getFavouritesFragment(): Fragment? = null
        override fun getCategoriesFragment(): Fragment? = null
    }

    /** The hub's side: its toolbar and the messages badge. */
    private val hub = object : ToolbarHost {
        var pending: Triple<Boolean, String?, String?>? = null
        override val toolbar: Toolbar? = null
        override val navigationCallbacks: NavigationCallbacks? = null
        override val toolbarHeight: Float = 0f
        override fun setPendingMessages(pending: Boolean, firstMessage: String?, secondMessage: String?) {
            this.pending = Triple(pending, firstMessage, secondMessage)
        }
        override fun setToolbarOffset(offset: Int) = Unit
    }

    private lateinit var backend: StandInBackend
    private lateinit var activity: HubHost

    @Before
    fun setUp() {
        backend = StandInBackend.start()
        val app: Application = RuntimeEnvironment.getApplication()
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "standin-device")
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder()
            .setApplicationId(KaluesProvider.getFirebaseAppId()).setApiKey(KaluesProvider.getFirebaseApiKey())
            .setProjectId("standin").build())
        val base = "https://" + backend.host
        val online = object : Validatable { override fun isValid() = true }
        val appSingles = module {
            single { TrackingHelper().apply { init(app); setDeepLinkTracker(DeepLinkTrackerImpl()) } }
            single<SharedPreferences> { app.getSharedPreferences("app_preferences", Context.MODE_PRIVATE) }
            single<ChatCallbacks> {
                object : ChatCallbacks {
                    override fun onDismissed() = Unit
                    override fun onConfigLoaded(chatConfig: ChatConfig?, listener: ChatEventListener) = Unit
                }
            }
        }
        PresentationTestSetup.start(backend, appSingles, HttpClientModule.createModule(), PreferencesModule.getModule(),
            EventsModule.eventsModule, trackingModule, plannerDeepNavigationModule,
            createVendorModule("$base/core/v7/", "$base/tools/v1/", "$base/core/v7/", online))
        UserSession.current().isLogged = true
        val controller = Robolectric.buildActivity(HubHost::class.java)
        controller.get().setTheme(R.style.AppTheme)
        activity = controller.setup().get()
    }

    @After
    fun tearDown() {
        UserSession.current().isLogged = false
        stopKoin()
        PresentationTestSetup.stop()
        FirebaseApp.clearInstancesForTest()
        backend.close()
    }

    private fun show(fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(activity.mainLooper).idle()
    }

    private fun list(fragment: Fragment, id: Int): RecyclerView = fragment.requireView().findViewById<RecyclerView>(id).apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 5000)
    }

    private fun View.texts(): List<String> {
        val all = ArrayList<TextView>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView) all.add(v)
            (v as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { walk(g.getChildAt(it)) } }
        }
        walk(this)
        return all.map { it.text.toString() }
    }

    @Test
    fun favouritesListTheVendorTeamAndOpenAVendorsPage() {
        val store = backend.state("home") { HomeHandlers.HomeStore("https://" + backend.host, backend.state("tasks") { TaskHandlers.Store() }) }
        val photographer = store.directory.first { it.id == "201" }
        store.team["2"] = HomeHandlers.TeamMember(photographer, true)
        val fragment = FavoritesFragment.newInstance(hub)
        show(fragment)
        // the hub loads the tab when it is selected
        fragment.presenter?.clearFavourites()
        shadowOf(activity.mainLooper).idle()
        val rows = list(fragment, R.id.vendorFavourites)
        val texts = rows.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Your vendors", "Foto Luz", "Photography", "See all")))

        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf(store.vendorUrl(photographer) to 0), activity.opened)
    }

    @Test
    fun messagesListTheConversationsMarkThePendingOnesAndOpenOne() {
        val fragment = MessagesFragment.newInstance(hub)
        show(fragment)
        val rows = list(fragment, R.id.rsMessageList)
        val texts = rows.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Your messages", "Foto Luz", "We have your date free...", "DJ Ritmo", "See all")))
        val base = "https://" + backend.host
        assertEquals(Triple(true, "3 unread", "$base/conversations"), hub.pending)

        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = GlobalContext.get().koin.get<EventStreams>().pairEvents.value!!.value
        assertEquals("$base/conversations/1" to 0, opened)
    }

    @Test
    fun withoutMessagesTheTabSaysSo() {
        val mailbox = backend.state("messages") { MessagesHandlers.Store("https://" + backend.host) }
        mailbox.conversations.forEach { it.archived = true }
        val fragment = MessagesFragment.newInstance(hub)
        show(fragment)
        val empty = fragment.container!!.let { c -> (0 until c.childCount).map { c.getChildAt(it) } }.filterIsInstance<EmptyMessagesView>().single()
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(listOf(activity.getString(R.string.providers_dont_have_messages)), empty.texts())
    }
}
