/*
 * Drives the main screen's vendors tab under Robolectric and checks what its hub, lists and filter
 * screens show and open. Each test starts through openHub, which sets the remote flag and a
 * tutorial preference, builds the main activity from the splash intent, marks the user signed in
 * and selects one of the hub's inner tabs. It stores the activity and hub in fields that the other
 * helpers read, so those helpers need openHub to have run first. Rows are found by laying a
 * RecyclerView out at a fixed large size and reading the visible texts of each bound child.
 * Screens that were opened are read back from the main view model's current screen.
 */
package net.wellavik.launcher.presentation.screens.providers

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import net.wellavik.launcher.LauncherStartTest.Companion.idleUntil
import net.wellavik.launcher.LauncherStartTest.Companion.splashOpens
import net.wellavik.launcher.StandInLauncherApp
import net.wellavik.launcher.presentation.core.view.InstantAutoComplete
import net.wellavik.launcher.presentation.screens.main.MainActivity
import net.wellavik.launcher.presentation.screens.providers.categories.CategoriesFragment
import net.wellavik.launcher.presentation.screens.providers.favorites.FavoritesFragment
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider
import net.wellavik.launcher.presentation.screens.providers.filters.FiltersActivity
import net.wellavik.launcher.presentation.screens.providers.filters.adapter.VendorAdapter
import net.wellavik.launcher.presentation.screens.providers.filters.adapter.VendorViewHolder
import net.wellavik.launcher.presentation.screens.providers.hub.ProvidersHubFragment
import net.wellavik.launcher.presentation.screens.providers.messages.EmptyMessagesView
import net.wellavik.launcher.presentation.screens.providers.messages.MessagesFragment
import net.wellavik.launcher.presentation.screens.providers.vendors.VendorsFragment
import net.wellavik.launcher.presentation.screens.webview.WebViewFragment
import net.wellavik.launcher.presentation.vendors.filters.expanded.FiltersExpandedActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.HomeHandlers
import stubs.backend.MessagesHandlers
import uy.com.casamiento.launcher.R

/**
 * The vendor hub on the main screen's vendors tab, over the stand-in directory, with a signed-in
 * couple: categories, search and suggestions open their vendor lists; favourites and messages list
 * what the directory answers and open their pages; a list's "Filtrar" opens the filters, whose choice
 * the list then searches.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInLauncherApp::class)
class VendorHubTest {

    private val app get() = RuntimeEnvironment.getApplication() as StandInLauncherApp
    private val base get() = "https://" + app.backend.host
    /**
     * Set only by openHub; opened, openedPage and the tests read it, so calling them before
     * openHub throws because the property is not yet initialised.
     */
    private lateinit var main: MainActivity
    private lateinit var hub: ProvidersHubFragment

    /**
     * Runs after each test: the remote values that openHub set go back to an empty map, and the
     * app is closed.
     */
    @After
    fun tearDown() {
        FirebaseRemoteConfig.setRemoteValues(emptyMap())
        app.close()
    }

    /** Opens the main screen on the vendors tab, as the web login reports a signed-in user, on the hub's [tab]. */
    private inline fun <reified T : Fragment> openHub(tab: Int): T {
        // the splash takes the remote config (native vendors tab) and opens the main screen
        FirebaseRemoteConfig.setRemoteValues(mapOf("native_vendor_basic_catalog_enabled" to "true"))
        // Written with commit, which stores the value synchronously, so it is already saved when
        // the activity built next reads preferences.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("TutorialActivity\$Show", true).commit()
        // Builds the main activity from the intent splashOpens gives and runs it through setup to
        // the resumed state.
        main = Robolectric.buildActivity(MainActivity::class.java, splashOpens(app)).setup().get()
        // Sets the signed-in status before the tab switch below.
        main.mainViewModel.userState.handleUserStatus("true", false)
        main.selectTab(main.mainViewModel.getProvidersTabIndex())
        // The cast on the next line relies on this wait; without it the current screen may still
        // be the previous one.
        idleUntil { main.mainViewModel.getCurrentScreen() is ProvidersHubFragment }
        hub = main.mainViewModel.getCurrentScreen() as ProvidersHubFragment
        // Tab indices as the tests pass them: 0 categories, 1 favourites, 2 messages; the !!
        // throws if the index is past the last tab.
        hub.requireView().findViewById<TabLayout>(R.id.tlTabContainer).getTabAt(tab)!!.select()
        // T is reified so that "is T" can be checked at run time; the wait lasts until a child
        // fragment of that type has its view, and single below throws if none or several are
        // attached.
        idleUntil { hub.childFragmentManager.fragments.any { it is T && it.view != null } }
        return hub.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /**
     * Measures at exactly 1080 by 20000 px and lays out there, so the RecyclerView binds every row
     * that fits in that height; without a layout pass in the test it has no children to search.
     */
    private fun RecyclerView.laidOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
    }

    /**
     * requireView throws if the fragment's view is not created yet.
     */
    private fun list(fragment: Fragment, id: Int): RecyclerView = fragment.requireView().findViewById(id)

    /**
     * Lays the list out, then returns the first child that has one visible text equal to text, or
     * null; "Photography" matches a TextView that reads "Photography" but not "Photography
     * studios".
     */
    private fun RecyclerView.row(text: String): View? = laidOut().let { (0 until childCount).map(::getChildAt).firstOrNull { it.texts().contains(text) } }

    /**
     * Waits for the row to bind, then looks it up again, because the value found inside the wait
     * is not kept.
     */
    private fun RecyclerView.tap(text: String) {
        idleUntil { row(text) != null }
        row(text)!!.performClick()
    }

    /**
     * Walks the view tree depth first and drops any view that is not VISIBLE together with all of
     * its children, so a GONE label adds nothing even when it holds text.
     */
    private fun View.texts(): List<String> = when {
        visibility != View.VISIBLE -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Waits until the main view model's current screen is a vendors list and returns that
     * fragment.
     */
    private fun opened(): VendorsFragment {
        idleUntil { main.mainViewModel.getCurrentScreen() is VendorsFragment }
        return main.mainViewModel.getCurrentScreen() as VendorsFragment
    }

    /** The URL of the web page the vendors tab opened. */
    private fun openedPage(): String? {
        // Waits for a web page to be the current screen; requireArguments throws if the fragment
        // has no arguments, and getString gives null if the URL key is absent.
        idleUntil { main.mainViewModel.getCurrentScreen() is WebViewFragment }
        return (main.mainViewModel.getCurrentScreen() as WebViewFragment).requireArguments().getString("WebViewFragment\$Url")
    }

    /**
     * The argument key is the VendorsFragment class name, a dot and the name, for example
     * "…VendorsFragment.sectorId".
     */
    private fun VendorsFragment.arg(name: String) = requireArguments().getString(VendorsFragment::class.java.name + "." + name)

    @Test
    fun aCategoryOfTheDirectoryOpensItsVendors() {
        list(openHub<CategoriesFragment>(0), R.id.recyclerView).tap("Photography")
        val vendors = opened()
        // Compares title, group and sector as one list, so a mismatch shows all three values
        // together.
        assertEquals(listOf("Photography", "1", "2"), listOf(vendors.arg("title"), vendors.arg("groupId"), vendors.arg("sectorId")))
    }

    @Test
    fun theVendorsListScrollsOnTheVendorsTab() {
        list(openHub<CategoriesFragment>(0), R.id.recyclerView).tap("Photography")
        // Scrolls 300 px after a layout pass; the assertion checks that the current tab is still
        // the providers tab.
        list(opened(), R.id.recyclerView).laidOut().scrollBy(0, 300)
        assertEquals(main.mainViewModel.getProvidersTabIndex(), main.mainViewModel.getCurrentTab())
    }

    @Test
    fun typedTextSearchesAndASuggestionOpensItsVendors() {
        val categories = list(openHub<CategoriesFragment>(0), R.id.recyclerView)
        // Waiting for a category row makes sure the list is bound before its first child is taken
        // as the search box.
        idleUntil { categories.row("Photography") != null }
        val box = categories.getChildAt(0)
        val field = box.findViewById<InstantAutoComplete>(R.id.autoCompleteSuggest).apply { requestFocus(); setText("Cater") }
        // Inflates each adapter item and takes the first one whose texts include "Catering"; the
        // count is 0 while no adapter is set, and the lambda is recomputed on every call, so the
        // wait sees the suggestions as they arrive.
        val suggestion = { (0 until (field.adapter?.count ?: 0)).map { field.adapter.getView(it, null, field.parent as ViewGroup) }.firstOrNull { "Catering" in it.texts() } }
        idleUntil { suggestion() != null }
        suggestion()!!.performClick()
        assertEquals(listOf("Catering", "1", "3"), opened().let { listOf(it.arg("title"), it.arg("groupId"), it.arg("sectorId")) })

        main.onBackPressed()
        // The identity check compares against the hub instance saved by openHub, so a newly
        // created hub would not pass.
        idleUntil { main.mainViewModel.getCurrentScreen() === hub }
        // the typed text's broad search lists the vendors it finds
        field.setText("luz")
        // The search action sends the field's current text, "luz", which the next screen receives
        // as its broadSearch argument.
        box.findViewById<View>(R.id.searchAction).performClick()
        val found = opened()
        assertEquals("luz", found.arg("broadSearch"))
        idleUntil { list(found, R.id.recyclerView).laidOut().texts().contains("Foto Luz") }
    }

    @Test
    fun favouritesListTheVendorTeamAndOpenAVendorsPage() {
        val store = HomeHandlers.store(app.backend)
        val photographer = store.directory.first { it.id == "201" }
        // The team entry is stored before the hub opens, so the favourites load reads it.
        store.team["2"] = HomeHandlers.TeamMember(photographer, true)
        val rows = list(openHub<FavoritesFragment>(1), R.id.vendorFavourites)
        idleUntil { rows.laidOut().texts().containsAll(listOf("Your vendors", "Foto Luz", "Photography", "See all")) }

        // findViewHolderForAdapterPosition returns null for an unbound position, and the !! then
        // fails the test.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(store.vendorUrl(photographer), openedPage())
    }

    @Test
    fun messagesListTheConversationsMarkThePendingOnesAndOpenOne() {
        val rows = list(openHub<MessagesFragment>(2), R.id.rsMessageList)
        idleUntil { rows.laidOut().texts().containsAll(listOf("Your messages", "Foto Luz", "We have your date free...", "DJ Ritmo", "See all")) }
        val messagesTab = hub.requireView().findViewById<TabLayout>(R.id.tlTabContainer).getTabAt(2)!!.customView!!
        // The badge sits in the messages tab's custom view, which the !! requires to be set.
        assertEquals(View.VISIBLE, messagesTab.findViewById<View>(R.id.badge).visibility)
        assertEquals("3 unread", hub.requireView().findViewById<TextView>(R.id.title).text.toString())

        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("$base/conversations/1", openedPage())
    }

    @Test
    fun withoutMessagesTheTabSaysSo() {
        // Every conversation is archived before the hub opens, so the messages load finds none to
        // list.
        app.backend.state("messages") { MessagesHandlers.Store(base) }.conversations.forEach { it.archived = true }
        val fragment = openHub<MessagesFragment>(2)
        // Waits until the container's visible texts are exactly the single no-messages string.
        idleUntil { fragment.container!!.texts() == listOf(main.getString(R.string.providers_dont_have_messages)) }
        // Only the container's direct children are searched, and exactly one of them must be an
        // EmptyMessagesView.
        val empty = fragment.container!!.let { c -> (0 until c.childCount).map { c.getChildAt(it) } }.filterIsInstance<EmptyMessagesView>().single()
        assertEquals(View.VISIBLE, empty.visibility)
    }

    @Test
    fun filtrarOpensTheFiltersAndTheChosenFilterReloadsTheList() {
        list(openHub<CategoriesFragment>(0), R.id.recyclerView).tap("Photography")
        val vendors = opened()
        // "Filtrar" opens the expanded filters (the code's flag) over the list's search
        vendors.toolbar!!.menu.findItem(R.id.filter).actionView!!.performClick()
        val filters = shadowOf(main).nextStartedActivityForResult
        assertEquals(FiltersExpandedActivity.EXTRA_FOR_RESULT, filters.requestCode)
        // The query carries sector "2", the sector the Photography category opened with.
        assertEquals("2", (filters.intent.getSerializableExtra(FiltersExpandedActivity.EXTRA_QUERY) as Map<*, *>)["id_sector"])

        // the plain filters screen returns the chosen filter
        val intent = Intent(app, FiltersActivity::class.java).putExtra("groupId", "1").putExtra("sectorId", "2")
        // A separate filters screen built with group 1 and sector 2, the values a list passes.
        val activity = Robolectric.buildActivity(FiltersActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.activityFilterRvFilters)
        list.tap("Catering")
        // The filters screen requested sector 2's filters from the backend.
        assertTrue(app.backend.calls.any { it.contains("directory/filters?sectorId=2") })

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals("native_filter", result.action)
        assertEquals("3", result.getStringExtra("sectorId"))
        assertEquals("Catering", result.getStringExtra("title"))

        // the list searches the chosen sector; with the hub on screen, the choice opens its own list
        main.onActivityResult(11111, Activity.RESULT_OK, result)
        idleUntil { app.backend.calls.any { it.contains("directory/search") && it.contains("id_sector=3") } }
        main.onBackPressed()
        idleUntil { main.mainViewModel.getCurrentScreen() === hub }
        // Delivered again with the hub showing, and this time the result opens a new vendors list
        // for sector 3.
        main.onActivityResult(11111, Activity.RESULT_OK, result)
        assertEquals("3", opened().arg("sectorId"))
    }

    @Test
    fun aVendorWithoutALogoShowsNoneInARowThatHadOne() {
        val intent = Intent(app, FiltersActivity::class.java).putExtra("groupId", "1").putExtra("sectorId", "2")
        val activity = Robolectric.buildActivity(FiltersActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.activity_filter_rv_vendors)
        // The vendor has only a company name and no logo.
        activity.showVendorList(false, listOf(Provider.Vendor(companyName = "DJ Ritmo")))
        val row = list.laidOut().findViewHolderForAdapterPosition(0) as VendorViewHolder
        // the logo of the vendor the row showed before, loaded as logos are
        Glide.with(row.logo!!).load(ColorDrawable(Color.RED)).into(row.logo!!)
        // The load finishes asynchronously, so the wait lasts until the red drawable is set on the
        // row.
        idleUntil { row.logo!!.drawable != null }
        (list.adapter as VendorAdapter).bindViewHolder(row, 0)
        assertNull(row.logo!!.drawable)
    }
}
