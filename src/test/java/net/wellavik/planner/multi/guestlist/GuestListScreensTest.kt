/*
 * Drives the guest-list screens end to end under Robolectric. Each test seeds GuestHandlers.Store,
 * shows a screen on a bare AppCompatActivity, and taps through rows, sheets and dialogs. It then
 * checks both what the views show and what the store recorded. setUp starts the backend,
 * UrlProvider, Firebase and a Koin graph whose guest module points at the backend's host, then
 * builds a resumed activity; tearDown undoes this, destroying the activity first. Backend answers
 * come back off the main thread, so every wait goes through await, which idles the main looper in
 * 100 ms steps until a condition holds. The restore tests save and rebuild the activity, so they
 * look fragments up again instead of keeping references.
 */
package net.wellavik.planner.multi.guestlist

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import java.time.Duration
import net.wellavik.core.domain.guest.di.createGuestModule
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import androidx.preference.PreferenceManager
import net.wellavik.launcher.environment.interfaces.PreferenceStore
import net.wellavik.launcher.environment.interfaces.StringResolver
import net.wellavik.launcher.environment.providers.UrlProvider
import net.wellavik.launcher.tracking.deeplinktracker.DeepLinkTrackerImpl
import net.wellavik.launcher.tracking.utils.TrackingHelper
import net.wellavik.planner.cpp.KaluesProvider
import net.wellavik.libraries.base.interfaces.Validatable
import net.wellavik.libraries.httpclient.HttpClientModule
import net.wellavik.libraries.lib_events.di.EventsModule
import net.wellavik.libs.lib_preferences.di.PreferencesModule
import net.wellavik.libs.lib_tracking.di.trackingModule
import net.wellavik.planner.android.managers.di.ImageModule
import net.wellavik.planner.lib.legacy.LegacyConsentSource
import net.wellavik.planner.multi.guestlist.presentation.di.guestListModule
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.GuestListFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.ManageGuestFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.viewmodel.ManageGuestViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.dialogs.AddAnotherGuestBottomSheet
import net.wellavik.planner.multi.guestlist.presentation.fragments.pending.PendingGuestsDialogFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.guestselector.GuestSelectorFragment
import net.wellavik.planner.ui.fragments.selectorsheet.SelectorSheet
import net.wellavik.planner.ui.di.PlannerModule
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import net.wellavik.core_navigation.navigation_structure.di.plannerDeepNavigationModule
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.DeepNavigationPlanner
import net.wellavik.navigation_structure.interfaces.NavigationEntry
import net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.AddGuestBottomSheet
import net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.AddTableFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.MoveTableFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.RsvpRequestFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.RsvpRequestBottomSheet
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.RsvpEditOnlineInvitationsFragment
import net.wellavik.planner.multi.guestlist.presentation.commons.model.MessageOptions
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpwebsite.WebsiteDialog
import com.google.gson.JsonParser
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.RequestRsvpMessageDialogFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.EventDetailFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.EventFormFragment
import net.wellavik.planner.ui.views.staticinputview.StaticInputView
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.EventAnalyticsFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.adapters.GroupsInfoAdapter
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.model.GroupsInfoItem
import android.app.Instrumentation
import android.widget.FrameLayout
import net.wellavik.planner.multi.guestlist.presentation.views.AnalyticsHeaderView
import net.wellavik.planner.ui.views.basicinputform.BasicInputFormSheet
import net.wellavik.planner.ui.views.checkcard.CheckCardView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import net.wellavik.planner.multi.guestlist.databinding.GuestRowBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.SettingsBottomSheet
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.dialogs.MessageOptionsDialogFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.dialogs.AddGuestDialogFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.sendlink.SendLinkBottomSheet
import android.content.Intent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowDialog
import android.content.DialogInterface
import stubs.backend.GuestHandlers
import stubs.backend.StandInBackend

/**
 * The guest list's jobs from its screens as the app opens them (the home list, then the sheets and
 * dialogs it shows), with the modules MainApplication loads, against the stand-in's guest store.
 */
@RunWith(RobolectricTestRunner::class)
class GuestListScreensTest {

    /**
     * Started anew in every setUp and closed in tearDown. Its calls list feeds await's timeout
     * message, and a test clears it to check that no POST followed a tap.
     */
    private lateinit var backend: StandInBackend
    /**
     * The guest store behind the backend's handlers. Tests fill its groups, guests, events and
     * settings before opening a screen, and assert on it afterwards.
     */
    private lateinit var store: GuestHandlers.Store
    /**
     * A var, because restoreActivity swaps in a new controller built from the saved state.
     */
    private lateinit var host: ActivityController<AppCompatActivity>
    /**
     * Read from host on each access, so after restoreActivity or recreate it returns the activity
     * currently shown.
     */
    private val activity get() = host.get()

    @Before
    fun setUp() {
        // A new backend per test, so no guests, groups or calls carry over from the previous test.
        backend = StandInBackend.start()
        // The store is bound to this test's backend, so seeded data is what the screens' requests
        // get back.
        store = GuestHandlers.store(backend)
        val app = RuntimeEnvironment.getApplication()
        // The app's default preferences, read by UrlProvider through the adapter below.
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // Adapts the app's preferences and resources to UrlProvider's interfaces before any module
        // is loaded.
        UrlProvider.initialize(object : PreferenceStore {
            // Lookups fall through to the preference default when the key is unset.
            override fun getString(key: String, defaultValue: String?) = prefs.getString(key, defaultValue)
        }, object : StringResolver {
            // String ids are resolved against the application's own resources.
            override fun getString(id: Int) = app.getString(id)
        }, 0)
        // Creates the default FirebaseApp, which FirebaseRemoteConfig.getInstance in the RSVP test
        // and in tearDown relies on. The ids come from KaluesProvider.
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder()
            .setApplicationId(KaluesProvider.getFirebaseAppId()).setApiKey(KaluesProvider.getFirebaseApiKey()).setProjectId("standin").build())
        val base = "https://" + backend.host
        // Koin keeps one global context, so tearDown must stop it; a second startKoin while one is
        // running throws.
        startKoin {
            // Lets modules resolve the Application as their Context.
            androidContext(app)
            // The modules the app loads, plus a single TrackingHelper binding that the tracking
            // setup below resolves.
            modules(listOf(
                HttpClientModule.createModule(),
                EventsModule.eventsModule,
                PreferencesModule.getModule(),
                trackingModule,
                // The launcher module's tracking helper, which the launcher hands to the tracking library.
                module { single { TrackingHelper() } },
                PlannerModule.getModule(),
                plannerDeepNavigationModule,
                ImageModule.getModule(),
                createGuestModule(base + "/core/v7/", base + "/tools/v1/", object : Validatable {
                    // Always valid, so any check createGuestModule makes through this Validatable
                    // passes.
                    override fun isValid() = true
                }),
                guestListModule
            ))
        }
        // Started as MainApplication starts it, so the screens' tracking info reaches its web view.
        GlobalContext.get().koin.get<TrackingHelper>().apply { init(app); setDeepLinkTracker(DeepLinkTrackerImpl()) }
        // setup() takes the activity to resumed. Screens are then added to android.R.id.content or
        // shown as dialogs on its fragment manager.
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    }

    /**
     * The order below matters: the activity goes before Koin stops, and Firebase instances are
     * cleared before the next setUp initialises them again.
     */
    @After
    fun tearDown() {
        // Destroyed first, so its screens' requests still under way are dropped, not answered in the next test.
        host.pause().stop().destroy()
        // Empty remote values are fetched and activated, so the RSVP flag one test turns on does
        // not stay on for later tests.
        FirebaseRemoteConfig.setRemoteValues(emptyMap())
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        // Stopped after the activity is destroyed, so the next setUp's startKoin finds no running
        // context.
        stopKoin()
        // Without this, the next setUp's initializeApp would find a default FirebaseApp already
        // present and throw.
        FirebaseApp.clearInstancesForTest()
        // Closed last, after every screen that could still call it is gone.
        backend.close()
    }

    /**
     * Runs the tasks already due on the main looper without moving its clock; tap uses it to flush
     * work posted by a click.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the condition holds; the stand-in answers on Rx's io threads. */
    private fun await(what: String, condition: () -> Boolean) {
        // A ten-second wall-clock deadline; a condition that never holds ends in the
        // AssertionError below.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // The looper's clock moves on too, so the screens' animations end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // A condition that throws counts as false, for example from requireView before a view
            // exists or a !! on a view not found yet. Conditions can therefore probe views freely.
            if (runCatching(condition).getOrDefault(false)) return
            // The real sleep gives the io threads time to answer; idling the looper alone does not
            // wait for them.
            Thread.sleep(20)
        }
        // The failure lists the backend calls made and the texts of each top-level fragment's
        // view. A fragment without a view shows null instead of failing the message.
        throw AssertionError("timed out waiting for $what; calls ${backend.calls}; shown ${activity.supportFragmentManager.fragments.map { f -> f to runCatching { texts(f.requireView()) }.getOrNull() }}")
    }

    /** The view itself or its first descendant that handles taps (a sticky group row wraps its content). */
    private fun clickable(view: View): View? = if (view.hasOnClickListeners()) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }

    /** Taps the row or item under root that shows this text. */
    private fun tapText(root: View, text: String) {
        // Matches the whole trimmed text exactly, and takes the first match in depth-first order,
        // so an outer view wins over a nested one with the same text.
        var view: View? = tree(root).firstOrNull { it is TextView && it.text.toString().trim() == text }
            ?: throw AssertionError("no \"$text\" in ${texts(root)}")
        // Climbs to the nearest CompoundButton or view with click listeners. A switch or checkbox
        // counts even without a listener, since performClick toggles it. If no ancestor qualifies,
        // view ends null and the !! below throws.
        while (view != null && view !is CompoundButton && !view.hasOnClickListeners()) view = view.parent as? View
        // tap still descends through clickable, so a wrapper without listeners passes the click to
        // its first child that has them.
        tap(view!!)
    }

    /** Taps a view guarded against repeated clicks, after the guard's interval has passed. */
    private fun tap(view: View) {
        // Moves the system clock on 2 s before each click, so guarded views never drop a tap as a
        // repeat of the previous one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        (clickable(view) ?: view).performClick()
        // Flushes the fragment transactions and posts the click caused, before the caller looks
        // for their result.
        idle()
    }

    /** Lays the list out and returns its rows' item views, in adapter order. */
    private fun rows(list: RecyclerView): List<View> {
        // Forces a fresh layout, so rows reflect adapter changes made since the last call.
        list.requestLayout()
        // Width exactly 1080 px, height UNSPECIFIED. A linear layout manager measured this way
        // lays out every item, not just a screenful.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        // Laid out at the measured height, so each item has a bound view holder.
        list.layout(0, 0, 1080, list.measuredHeight)
        // Positions without a holder are dropped. An unset adapter throws on !!, which await
        // treats as not ready.
        return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
    }

    /** The texts a view shows, depth first. */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Shows the home list at the activity's root and registers it as the deep-navigation tab, so
     * deep screens open above it.
     */
    private fun openHome(): GuestListFragment {
        // The consent source always reports consent not given; the other arguments are passed as
        // they stand.
        val home = GuestListFragment.create("7", null, object : LegacyConsentSource {
            override fun hasAcceptedConsent() = false
        }, null, false)
        // commitNow, so the home list's view exists as soon as openHome returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        // The main shell's guest-list tab: deep screens (the event detail) go on top of the home list.
        GlobalContext.get().koin.get<DeepNavigationPlanner>().apply {
            // Deep screens such as the event detail are pushed to the activity's own fragment
            // manager on the same container. This is why tests find EventDetailFragment among
            // activity.supportFragmentManager.fragments.
            attachToFragmentManager(activity.supportFragmentManager, android.R.id.content)
            // One tab whose stack holds only the home list.
            setTabStacks(mutableListOf(mutableListOf<NavigationEntry>(home)))
        }
        // Callers wait for rows themselves, because the list's data arrives later from the
        // backend.
        return home
    }

    /**
     * Re-lays the home list each call, so a reload shows up in the rows it returns.
     */
    private fun homeRows(home: GuestListFragment) = rows(home.requireView().findViewById(R.id.recyclerView))

    /**
     * Looks only in host's child fragments and needs a created view. A fragment added but not yet
     * created, or one shown on another manager, does not match.
     */
    private inline fun <reified F : Fragment> shown(host: Fragment): F {
        // Set inside the await condition, since the lambda cannot return the fragment it found.
        var found: F? = null
        // The reified type's simple name labels the timeout message.
        await(F::class.java.simpleName) {
            found = host.childFragmentManager.fragments.filterIsInstance<F>().firstOrNull { it.view != null }
            found != null
        }
        // Non-null here, because await returned only when the condition found it.
        return found!!
    }

    /** Every view of type V under the view, depth first. */
    private inline fun <reified V : View> all(view: View): List<V> = tree(view).filterIsInstance<V>()

    /**
     * Pre-order: the view first, then each child's subtree in child order.
     */
    private fun tree(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { tree(g.getChildAt(it)) } } ?: emptyList())

    /**
     * The home list's row showing this text inside the group with this header, opening the group
     * (the list shows its groups closed, also after each reload).
     */
    private fun groupRow(home: GuestListFragment, header: String, text: String): View {
        // Set inside the await condition and returned after it.
        var found: View? = null
        // Each pass re-lays the list, because opening a group or a reload changes the rows.
        await("$text in $header") {
            // Laid out once per pass and reused by both checks below.
            val rows = homeRows(home)
            // Matches a row by any exactly matching trimmed text, for example "Ana Diaz" or the
            // group's "Add guest" row.
            found = rows.firstOrNull { row -> texts(row).any { it.trim() == text } }
            // The also block runs only when nothing was found, and the condition stays false, so
            // await tries again.
            found != null || false.also {
                // Taps the header only while no row shows "Add guest", which is while every group
                // is closed. For ("Family (0)", "Add guest"): the first pass taps the Family
                // header, and a later pass finds its "Add guest" row. The header must equal one of
                // the row's texts exactly, untrimmed.
                if (rows.none { row -> texts(row).any { it.trim() == "Add guest" } }) rows.firstOrNull { header in texts(it) }?.let { tap(it) }
            }
        }
        // Non-null here, because await returned only once a matching row was seen.
        return found!!
    }

    /** The guest form the home list opened, once its fields are shown, and its name field. */
    private fun guestForm(home: GuestListFragment): Pair<ManageGuestFragment, MaterialAutoCompleteTextView> {
        // The form is a child of the home list.
        val form = shown<ManageGuestFragment>(home)
        // The form's fields live in its own RecyclerView.
        val list = form.requireView().findViewById<RecyclerView>(R.id.listRecycler)
        // The form's rows fill asynchronously, so this waits until some row holds the autocomplete
        // name field.
        await("the guest form") { rows(list).any { all<MaterialAutoCompleteTextView>(it).isNotEmpty() } }
        // single() requires exactly one name field across all rows, and fails if there are none or
        // several.
        return form to rows(list).flatMap { all<MaterialAutoCompleteTextView>(it) }.single()
    }

    /** Fills the guest form opened from the home list and saves it. */
    private fun addGuest(home: GuestListFragment, name: String) {
        // Waits for the form and its name field before typing.
        val (form, nameField) = guestForm(home)
        // Only the name is entered; the form saves with its other fields as they start.
        nameField.setText(name)
        // panelFooter is the form's save control.
        tap(form.requireView().findViewById(R.id.panelFooter))
        // Saving closes the form, so a null view marks the save as done.
        await("$name saved") { form.view == null }
    }

    @Test
    fun twoGuestsAddedToAGroupAreListedInIt() {
        // The group is seeded only in the store; the home list reads it from the backend.
        val family = GuestHandlers.Named(store.nextId(), "Family").also { store.groups[it.id] = it }
        val home = openHome()
        // groupRow opens the closed Family group and returns its "Add guest" row.
        tap(groupRow(home, "Family (0)", "Add guest"))
        addGuest(home, "Ana")
        // Saving a new guest offers to add another one to the same group.
        val another = shown<AddAnotherGuestBottomSheet>(home)
        // mainButton accepts the offer, and the form opens again for the next guest.
        tap(another.requireView().findViewById(R.id.mainButton))
        addGuest(home, "Bea")

        // The group header's count goes from 0 to 2, and both names appear under it.
        groupRow(home, "Family (2)", "Ana")
        groupRow(home, "Family (2)", "Bea")
        // Both listed guests carry the Family id, in store order.
        assertEquals(listOf(family.id, family.id), store.listed().map { it.groupId })
    }

    @Test
    fun aGuestWithoutANameIsRefused() {
        GuestHandlers.Named(store.nextId(), "Family").also { store.groups[it.id] = it }
        val home = openHome()
        tap(groupRow(home, "Family (0)", "Add guest"))
        val (form, _) = guestForm(home)
        // Cleared after the form has loaded, so only requests made by the save tap are checked.
        backend.calls.clear()

        tap(form.requireView().findViewById(R.id.panelFooter))
        // The error must be among the form's shown texts.
        await("the name error") { "Write the guest's name" in texts(form.requireView()) }
        assertTrue(form.isVisible)
        // Every call is recorded starting with its HTTP method, so an empty POST list means
        // nothing was created.
        assertEquals(emptyList<String>(), backend.calls.filter { it.startsWith("POST") })
        // The store holds no guest after the refused save.
        assertTrue(store.guests.isEmpty())
    }

    @Test
    fun anEditedGuestIsListedUnderItsNewName() {
        val family = GuestHandlers.Named(store.nextId(), "Family").also { store.groups[it.id] = it }
        // Seeded already in the group, so the header reads "Family (1)".
        store.addGuest("Ana", "Diaz").groupId = family.id
        val home = openHome()
        // The row shows first and last name together; tapping it opens that guest's form.
        tap(groupRow(home, "Family (1)", "Ana Diaz"))
        val (form, nameField) = guestForm(home)
        // The name field holds only the first name, "Ana", and only once loaded, so the edit must
        // wait for it.
        await("the guest's name") { nameField.text.toString() == "Ana" }

        nameField.setText("Anita")
        tap(form.requireView().findViewById(R.id.panelFooter))
        await("the form closed") { form.view == null }
        // The row now shows the new first name with the unchanged last name.
        groupRow(home, "Family (1)", "Anita Diaz")
        // The store holds only the renamed guest.
        assertEquals(listOf("Anita"), store.listed().map { it.name })
    }

    @Test
    fun aCompanionAddedOnTheGuestFormIsSavedAsTheGuestsCompanion() {
        GuestHandlers.Named(store.nextId(), "Family").also { store.groups[it.id] = it }
        val home = openHome()
        tap(groupRow(home, "Family (0)", "Add guest"))
        val (form, nameField) = guestForm(home)
        nameField.setText("Ana")
        // Tapping "+ Companion" while Ana is unsaved starts her save first.
        tapText(form.requireView(), "+ Companion")
        // The companion is saved with the main guest's id once the form has Ana's answer.
        await("Ana saved") { ViewModelProvider(form)[ManageGuestViewModel::class.java].hasChanges }
        // guestForm's single() now finds only the companion's name field.
        guestForm(home).second.setText("Bea")
        tap(form.requireView().findViewById(R.id.panelFooter))

        // The save closes the form.
        await("the form closed") { form.view == null }
        val ana = store.listed().single { it.name == "Ana" }
        // Bea's parentId must equal the id the store gave Ana.
        assertEquals(ana.id, store.listed().single { it.name == "Bea" }.parentId)
    }

    @Test
    fun aSelfRegisteredGuestConfirmedJoinsTheList() {
        // Pending, so the home list shows her only in the waiting banner.
        store.addGuest("Carla", "Ruiz", "carla@mail.example", pending = true)
        val home = openHome()
        // With one pending guest the banner reads "1 guests waiting for confirmation", word for
        // word.
        await("the pending banner") { homeRows(home).any { "1 guests waiting for confirmation" in texts(it) } }
        tap(homeRows(home).first { "1 guests waiting for confirmation" in texts(it) })
        val pending = shown<PendingGuestsDialogFragment>(home)
        val list = pending.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The pending dialog's list loads separately, so this waits for Carla's row.
        await("the pending guest") { rows(list).any { "Carla Ruiz" in texts(it) } }

        // single() holds here because only Carla is pending; her avatar confirms her.
        tap(rows(list).single().findViewById(R.id.avatar))
        // With no groups seeded she appears under "All guests (1)".
        groupRow(home, "All guests (1)", "Carla Ruiz")
        // The store keeps one guest, no longer pending.
        assertEquals(listOf(false), store.guests.values.map { it.pending })
    }

    @Test
    fun aGroupAddedFromTheHomeListIsListed() {
        val home = openHome()
        // The "Add group" row appears only after the groups have loaded.
        await("the groups") { homeRows(home).any { "Add group" in texts(it) } }
        tapText(home.requireView(), "Add group")
        // The name form is a child of the home list.
        val form = shown<BasicInputFormSheet>(home)
        // The form has exactly one input; single() fails otherwise.
        all<StaticInputView>(form.requireView()).single().editText.setText("Friends")
        // static_input_action submits the name.
        tap(form.requireView().findViewById(R.id.static_input_action))

        // The new group is listed closed with a zero count.
        await("the new group") { homeRows(home).any { "Friends (0)" in texts(it) } }
        assertEquals(listOf("Friends"), store.groups.values.map { it.name })
    }

    @Test
    fun aGuestMovedToAnotherGroupIsListedThere() {
        val family = GuestHandlers.Named(store.nextId(), "Family").also { store.groups[it.id] = it }
        val friends = GuestHandlers.Named(store.nextId(), "Friends").also { store.groups[it.id] = it }
        // Ana starts in Family; Friends starts empty.
        store.addGuest("Ana", "Diaz").groupId = family.id
        val home = openHome()

        // Ticking a guest opens the selection bar; Move offers the groups.
        tap(groupRow(home, "Family (1)", "Ana Diaz").findViewById(R.id.checkView))
        // The selection bar opens as a child of the home list.
        tapText(shown<GuestSelectorFragment>(home).requireView(), "Move")
        // The sheet lists the groups to move to.
        tapText(shown<SelectorSheet>(home).requireView(), "Friends")

        // Waits for the reload before groupRow opens Friends.
        await("the moved counts") { homeRows(home).any { "Friends (1)" in texts(it) } }
        groupRow(home, "Friends (1)", "Ana Diaz")
        // Ana's group is now Friends in the store.
        assertEquals(listOf(friends.id), store.listed().map { it.groupId })
    }

    @Test
    fun aGuestDeletedFromTheSelectionLeavesTheList() {
        val family = GuestHandlers.Named(store.nextId(), "Family").also { store.groups[it.id] = it }
        store.addGuest("Ana", "Diaz").groupId = family.id
        val bea = store.addGuest("Bea", "Sosa").also { it.groupId = family.id }
        val home = openHome()

        // Ticks Ana through her row's check view.
        tap(groupRow(home, "Family (2)", "Ana Diaz").findViewById(R.id.checkView))
        tapText(shown<GuestSelectorFragment>(home).requireView(), "Remove")
        // The confirmation is the most recent dialog shown and is an appcompat AlertDialog; the
        // cast fails otherwise.
        val confirm = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Clicks the positive button, which confirms the delete.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The count drops from 2 to 1.
        await("the list without Ana") { homeRows(home).any { "Family (1)" in texts(it) } }
        // Only Bea's id is still listed.
        assertEquals(listOf(bea.id), store.listed().map { it.id })
    }

    @Test
    fun aListAddedInAnEventsSettingsTakesAGuest() {
        // Seeded event; the two flags are passed as they stand.
        val event = GuestHandlers.Event(store.nextId(), "Ceremony", false, false).also { store.events[it.id] = it }
        // The event already holds one list, "Adults", so the sheet shows it before "Add list" is
        // used.
        GuestHandlers.Named(store.nextId(), "Adults").also { event.lists[it.id] = it }
        // Ana joins the event with a default EventGuest and no list.
        val ana = store.addGuest("Ana", "Diaz").also { it.events[event.id] = GuestHandlers.EventGuest() }
        val home = openHome()
        // The event's title row on the home list opens its detail screen.
        tapText(rowWith({ homeRows(home) }, "Ceremony"), "Ceremony")
        var detail: EventDetailFragment? = null
        // The detail is pushed to the activity's manager by the deep navigation set up in
        // openHome, not to the home list's child manager.
        await("the event's screen") { detail = activity.supportFragmentManager.fragments.filterIsInstance<EventDetailFragment>().firstOrNull { it.view != null }; detail != null }
        // A lambda, so each call re-lays the detail list and sees its latest rows.
        val detailRows = { listRows(detail!!, R.id.recyclerView) }
        // The event's settings open from its analytics; its Lists sheet shows the lists and "Add list".
        tap(rowWith(detailRows, "Attending").findViewById(R.id.fab))
        val analytics = shown<EventAnalyticsFragment>(detail!!)
        // The analytics header's inner views are reached through GuestRowBinding.bind, and its
        // badge opens the event's form.
        tap(GuestRowBinding.bind(all<AnalyticsHeaderView>(analytics.requireView()).single()).badge)
        // The form is a child of the analytics screen.
        val form = shown<EventFormFragment>(analytics)
        // The "Lists" row of the form opens the settings sheet.
        tapText(rowWith({ listRows(form, R.id.recyclerView) }, "Lists"), "Lists")
        val sheet = shown<SettingsBottomSheet>(form)
        // Waits until the existing list is shown in the sheet.
        rowWith({ listRows(sheet, R.id.recyclerView) }, "Adults")
        // The container must be visible before "Add list" is tapped.
        await("the lists shown") { sheet.requireView().findViewById<View>(R.id.settingsContainer).visibility == View.VISIBLE }
        tapText(rowWith({ listRows(sheet, R.id.recyclerView) }, "Add list"), "Add list")
        // The list name form is a child of the sheet.
        val listForm = shown<BasicInputFormSheet>(sheet)
        all<StaticInputView>(listForm.requireView()).single().editText.setText("Kids")
        // Submits the list name.
        tap(listForm.requireView().findViewById(R.id.static_input_action))
        // The sheet lists the new list once saved.
        rowWith({ listRows(sheet, R.id.recyclerView) }, "Kids")
        // Exactly one list named Kids exists on the event in the store.
        val kids = event.lists.values.single { it.name == "Kids" }

        // Closed, the sheet refreshes the event's screen, whose Lists tab moves a guest to the new list.
        sheet.requireDialog().cancel()
        // Opens the detail's Lists tab.
        tapText(rowWith(detailRows, "Lists"), "Lists")
        // The new list appears with no guests.
        rowWith(detailRows, "Kids (0)")
        // Opens the "All guests (1)" group so that Ana's row is laid out.
        tap(rowWith(detailRows, "All guests (1)"))
        tap(rowWith(detailRows, "Ana Diaz").findViewById(R.id.checkView))
        // The selection bar opens as a child of the detail screen.
        tapText(shown<GuestSelectorFragment>(detail!!).requireView(), "Move")
        // The sheet offers the event's lists.
        tapText(shown<SelectorSheet>(detail!!).requireView(), "Kids")
        // Ana's entry for the event now points at Kids.
        await("Ana in Kids") { ana.events.getValue(event.id).listId == kids.id }
    }

    /** The rows of a list under root, found by its id. */
    private fun listRows(root: Fragment, id: Int) = rows(root.requireView().findViewById(id))

    /**
     * Calls rows on every pass, so the list is laid out again each time, and returns the first row
     * with an exactly matching trimmed text.
     */
    private fun rowWith(rows: () -> List<View>, text: String): View {
        // Set inside the await condition.
        var found: View? = null
        // The text also labels the timeout message.
        await(text) { found = rows().firstOrNull { row -> texts(row).any { it.trim() == text } }; found != null }
        return found!!
    }

    @Test
    fun anEventGetsATableAndAGuestIsSeatedAtIt() {
        val ana = store.addGuest("Ana", "Diaz")
        val home = openHome()
        // The "Add event" row appears only after the events have loaded.
        await("the events row") { homeRows(home).any { "Add event" in texts(it) } }
        tapText(home.requireView(), "Add event")

        // The event form is a child of the home list.
        val eventForm = shown<EventFormFragment>(home)
        // A lambda, so the settings list is re-laid on each call.
        val settings = { listRows(eventForm, R.id.recyclerView) }
        val seating = rowWith(settings, "Seating chart")
        // Set directly, which fires the switch's change listener without a click.
        all<SwitchCompat>(seating).single().isChecked = true
        // The first input of the form is the event's name.
        all<StaticInputView>(eventForm.requireView()).first().editText.setText("Ceremony")
        // subtitleText saves the form; the saved event then opens its detail screen.
        tap(eventForm.requireView().findViewById(R.id.subtitleText))

        var detail: EventDetailFragment? = null
        await("the event's screen") { detail = activity.supportFragmentManager.fragments.filterIsInstance<EventDetailFragment>().firstOrNull { it.view != null }; detail != null }
        // single() relies on the store holding exactly one event with this title.
        val eventId = store.events.values.single { it.title == "Ceremony" }.id
        // Re-lays the detail list on each call.
        val detailRows = { listRows(detail!!, R.id.recyclerView) }

        // Guests of the list join the event from its empty state.
        tapText(rowWith(detailRows, "Add guests"), "Add guests")
        // The sheet is a child of the detail screen.
        val addGuests = shown<AddGuestBottomSheet>(detail!!)
        // Waits until the guest list loads Ana's row.
        rowWith({ listRows(addGuests, R.id.guestList) }, "Ana Diaz")
        // allCheckView ticks every guest shown.
        tap(addGuests.requireView().findViewById(R.id.allCheckView))
        // totalText submits the ticked guests.
        tap(addGuests.requireView().findViewById(R.id.totalText))
        // Ana's events map gains this event's id.
        await("Ana in the event") { eventId in store.guests.getValue(ana.id).events }

        // The seating chart lists the event's tables; a new one is added from it.
        tapText(rowWith(detailRows, "Seating chart"), "Seating chart")
        tapText(rowWith(detailRows, "Add table"), "Add table")
        // The table form is a child of the detail screen.
        val tableForm = shown<AddTableFragment>(detail!!)
        // Waits for the form's first input to be enabled; the event must also still have no
        // tables.
        await("the table form") { all<StaticInputView>(tableForm.requireView()).first().isEnabled && store.events.getValue(eventId).tables.isEmpty() }
        all<StaticInputView>(tableForm.requireView()).first().editText.setText("Table 1")
        // secondLabel saves the table.
        tap(tableForm.requireView().findViewById(R.id.secondLabel))
        // The new table is listed with zero guests seated.
        rowWith(detailRows, "Table 1 (0)")
        // single() relies on the save creating exactly one table.
        val table = store.events.getValue(eventId).tables.values.single()

        // Ticking the unseated guest and moving her offers the tables.
        tap(rowWith(detailRows, "All guests (1)"))
        tap(rowWith(detailRows, "Ana Diaz").findViewById(R.id.checkView))
        tapText(shown<GuestSelectorFragment>(detail!!).requireView(), "Move")
        // Moving within the seating chart offers tables, on a MoveTableFragment rather than a
        // SelectorSheet.
        tapText(shown<MoveTableFragment>(detail!!).requireView(), "Table 1")

        // The table's count goes from 0 to 1.
        rowWith(detailRows, "Table 1 (1)")
        // Ana's entry for the event now holds the table's id.
        assertEquals(table.id, store.guests.getValue(ana.id).events.getValue(eventId).tableId)
    }

    @Test
    fun anEventsAnalyticsCountItsGuestsAnswers() {
        val event = GuestHandlers.Event(store.nextId(), "Ceremony", false, false).also { store.events[it.id] = it }
        // Four guests join the event with statuses 1, 1, 2 and 0.
        listOf("Ana" to 1, "Bea" to 1, "Carla" to 2, "Dora" to 0).forEach { (name, status) ->
            store.addGuest(name).events[event.id] = GuestHandlers.EventGuest(status)
        }
        // The home list shows the seeded event.
        val home = openHome()
        // Texts are trimmed before matching the title.
        await("the event") { homeRows(home).any { "Ceremony" in texts(it).map(String::trim) } }
        tapText(home.requireView(), "Ceremony")
        var detail: EventDetailFragment? = null
        await("the event's screen") { detail = activity.supportFragmentManager.fragments.filterIsInstance<EventDetailFragment>().firstOrNull { it.view != null }; detail != null }
        // The arrow on the event's header card opens its analytics.
        tap(rowWith({ listRows(detail!!, R.id.recyclerView) }, "Attending").findViewById(R.id.fab))

        val analytics = shown<EventAnalyticsFragment>(detail!!)
        // Waits until the header shows both the title and the total, "4".
        await("the counts") { all<AnalyticsHeaderView>(analytics.requireView()).single().let { "Ceremony" in texts(it) && "4" in texts(it) } }
        val header = texts(all<AnalyticsHeaderView>(analytics.requireView()).single())
        // Two guests with status 1 give "2", the others give "1", and the total gives "4"; the
        // message lists the header's texts.
        assertTrue("$header", header.containsAll(listOf("2", "1", "4")))
    }

    /** Opens the event from the home list's events row; the detail goes on top of the list. */
    private fun openEvent(title: String): EventDetailFragment {
        // Every caller gets a fresh home list as the screen under the detail.
        val home = openHome()
        // The title must match a row's trimmed text.
        await("the event") { homeRows(home).any { title in texts(it).map(String::trim) } }
        // The first view showing the title is tapped.
        tapText(home.requireView(), title)
        var detail: EventDetailFragment? = null
        // The detail is pushed to the activity's manager, above the home list.
        await("the event's screen") { detail = activity.supportFragmentManager.fragments.filterIsInstance<EventDetailFragment>().firstOrNull { it.view != null }; detail != null }
        // Non-null here, because await returned only once the detail had a view.
        return detail!!
    }

    @Test
    fun anEventRenamedFromItsAnalyticsIsSaved() {
        val event = GuestHandlers.Event(store.nextId(), "Ceremony", false, false).also { store.events[it.id] = it }
        // The event row opens its detail.
        val detail = openEvent("Ceremony")
        tap(rowWith({ listRows(detail, R.id.recyclerView) }, "Attending").findViewById(R.id.fab))
        // The pencil on the analytics header opens the event's form.
        val analytics = shown<EventAnalyticsFragment>(detail)
        // rowBadge on the analytics header opens the event's form.
        tap(all<AnalyticsHeaderView>(analytics.requireView()).single().findViewById(R.id.rowBadge))
        // The form is a child of the analytics screen.
        val form = shown<EventFormFragment>(analytics)
        // The first input holds the event's name.
        val name = all<StaticInputView>(form.requireView()).first()
        // The form loads the event before the name is changed, so the edit is not overwritten.
        await("the event's name") { name.getText() == "Ceremony" }
        name.editText.setText("Wedding party")
        // subtitleText saves the form.
        tap(form.requireView().findViewById(R.id.subtitleText))

        // The form closes once saved.
        await("the form closed") { form.view == null }
        // The store's event object now holds the new title.
        assertEquals("Wedding party", event.title)
    }

    @Test
    fun aMenuAddedInTheEventsDetailTakesAMovedGuest() {
        // Unlike the other events, the first flag is true here.
        val event = GuestHandlers.Event(store.nextId(), "Ceremony", true, false).also { store.events[it.id] = it }
        val ana = store.addGuest("Ana", "Diaz").also { it.events[event.id] = GuestHandlers.EventGuest() }
        val detail = openEvent("Ceremony")
        val detailRows = { listRows(detail, R.id.recyclerView) }
        // Opens the detail's Menus tab.
        tapText(rowWith(detailRows, "Menus"), "Menus")
        tapText(rowWith(detailRows, "Add menu"), "Add menu")
        // The menu name form is a child of the detail screen.
        val form = shown<BasicInputFormSheet>(detail)
        all<StaticInputView>(form.requireView()).single().editText.setText("Vegan")
        tap(form.requireView().findViewById(R.id.static_input_action))
        // The new menu is listed with zero guests.
        rowWith(detailRows, "Vegan (0)")

        // Opens the group so that Ana's row is laid out.
        tap(rowWith(detailRows, "All guests (1)"))
        tap(rowWith(detailRows, "Ana Diaz").findViewById(R.id.checkView))
        tapText(shown<GuestSelectorFragment>(detail).requireView(), "Move")
        // The sheet offers the event's menus.
        tapText(shown<SelectorSheet>(detail).requireView(), "Vegan")

        rowWith(detailRows, "Vegan (1)")
        // single() relies on the event holding exactly one menu.
        assertEquals(event.menus.values.single().id, ana.events.getValue(event.id).menuId)
    }

    @Test
    fun anRsvpRequestIsSentToThePickedGuests() {
        val ana = store.addGuest("Ana", "Diaz", "ana@mail.example")
        store.addGuest("Bea", "Sosa", "bea@mail.example")
        // Marks the account's email as confirmed in the store.
        store.emailConfirmed = true
        // The message button shows where Remote Config turns the guest list's RSVP on.
        FirebaseRemoteConfig.setRemoteValues(mapOf("guestlist_rsvp_enabled" to true))
        // The values only take effect once fetched and activated.
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        val home = openHome()
        // The message row appears only while the flag is on.
        tapText(rowWith({ homeRows(home) }, "Message your guests"), "Message your guests")
        // The options dialog is a child of the home list.
        tapText(shown<MessageOptionsDialogFragment>(home).requireView(), "Request RSVP")
        // The request screen is a child of the home list.
        val request = shown<RsvpRequestFragment>(home)
        // Re-lays the contact list on each call.
        val contacts = { listRows(request, R.id.managementRecyclerView) }
        // Only Ana is picked; Bea must stay out of the request.
        tap(rowWith(contacts, "Ana Diaz"))
        // Runs the toolbar's send action as a tap on its menu item would.
        request.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.actionSendRequest, 0)

        // The message dialog is a child of the request screen.
        val message = shown<RequestRsvpMessageDialogFragment>(request)
        val website = message.requireView().findViewById<CheckCardView>(R.id.contentFirstCheck)
        // The first check card starts checked once the form has loaded.
        await("the message form") { website.cardChecked }
        // Sent with the RSVP link rather than a wedding website, which has none yet.
        tap(message.requireView().findViewById(R.id.contentSecondCheck))
        // The first input holds the message.
        all<StaticInputView>(message.requireView()).first().editText.setText("Please confirm by May")
        // Sends the request through the dialog's toolbar action.
        message.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.sendMenuItem, 0)

        // The store records the request's JSON body.
        await("the request sent") { store.messages.isNotEmpty() }
        val body = store.messages.single()
        // Only Ana's id is sent.
        assertEquals(listOf(ana.id), body.getAsJsonArray("guestIds").map { it.asInt })
        assertEquals("Please confirm by May", body.get("message").asString)
        // Choosing the second card sends the RSVP link, and includeRsvp carries it as true.
        assertTrue(body.get("includeRsvp").asBoolean)
    }

    /** The invitation last sent for the event, with the couple's wedding info and website. */
    private fun storeSentInvitation(eventId: Int) {
        // Sets the invitation the backend returns. The cover URL and website path are built on the
        // backend host, and the event id is passed in.
        store.invitation = JsonParser.parseString("""{"title": "Save the date", "message": "Join us in May",
            "coverUrl": "https://${backend.host}/guestlist/rsvp/invitations/cover/1.jpg", "eventId": $eventId,
            "weddingInfo": {"userName": "Ana", "partnerName": "Luis", "date": 1778457600, "location": "Montevideo",
            "website": {"couplePath": "ana-luis", "path": "${backend.host}/website"}}}""").asJsonObject
    }

    @Test
    fun anEditedInvitationIsPreviewedAndSentToTheEventsGuests() {
        val ana = store.addGuest("Ana", "Diaz", "ana@mail.example")
        val event = GuestHandlers.Event(store.nextId(), "Ceremony", false, false).also { store.events[it.id] = it }
        // Ana is in the event; the picker must offer her.
        ana.events[event.id] = GuestHandlers.EventGuest()
        storeSentInvitation(event.id)
        val home = openHome()
        // What the home list's message options open for an online invitation.
        var sent = false
        // onWebsite flips sent, and the test uses that call as the sign that the send finished.
        val editor = RsvpEditOnlineInvitationsFragment.newInstance(onWebsite = { sent = true }, legacy = object : LegacyConsentSource {
            override fun hasAcceptedConsent() = false
        })
        // Shown on the home list's child manager, so it has a host.
        editor.show(home.childFragmentManager, RsvpEditOnlineInvitationsFragment::class.java.name)
        // The title input is looked up again on each call.
        val title = { editor.requireView().findViewById<StaticInputView>(R.id.firstInput) }
        // The editor first shows the stored invitation's title.
        await("the invitation") { title().getText() == "Save the date" }
        title().editText.setText("Our wedding")
        // goButton opens the preview.
        tap(editor.requireView().findViewById(R.id.goButton))

        var preview: Fragment? = null
        await("the preview") {
            // The preview is matched by its class's simple name, as a child of the editor.
            preview = editor.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "InvitationPreviewDialog" && it.view != null }
            preview != null
        }
        // The preview shows the edited title in capitals: "Our wedding" becomes "OUR WEDDING".
        assertTrue("OUR WEDDING" in texts(preview!!.requireView()))
        // addButton on the preview opens the guest picker.
        tap(preview!!.requireView().findViewById(R.id.addButton))
        // The picker is a child of the preview.
        val picker = shown<RsvpRequestBottomSheet>(preview!!)
        tap(rowWith({ listRows(picker, R.id.searchResults) }, "Ana Diaz"))
        // searchSubtitle sends the invitation to the picked guests.
        tap(picker.requireView().findViewById(R.id.searchSubtitle))

        // The editor calls onWebsite once the send has finished.
        await("the invitation sent") { sent }
        val body = store.sentInvitations.single()
        assertEquals(listOf(ana.id), body.getAsJsonArray("guestIds").map { it.asInt })
        assertEquals("Our wedding", body.get("title").asString)
        // The body also carries the event id from the stored invitation.
        assertEquals(event.id, body.get("eventId").asInt)
    }

    // The add-guests sheet as the system restores it, and the event's analytics.

    /** Ends the activity as the system ends the app's process, and restores it from the state it saved. */
    private fun restoreActivity() {
        // Saves the activity's state into a Bundle the way the system does when it stops the app.
        val saved = Bundle().also { Instrumentation().callActivityOnSaveInstanceState(activity, it) }
        // Destroys the old activity; fragment references held from it are stale from here on.
        host.pause().stop().destroy()
        // Builds a new activity from the saved Bundle, which restores its fragments; tests look
        // them up again.
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup(saved)
    }

    /** The RSVP request screen shown on the activity, with Ana Diaz picked and its message dialog open. */
    private fun openRsvpMessage(): () -> RsvpRequestFragment {
        // Shown on the activity under the tag "request", so it can be found again after a restore.
        RsvpRequestFragment.newInstance(MessageOptions.REQUEST_RSVP).show(activity.supportFragmentManager, "request")
        // Looks the request up by tag on each call and returns the current instance, also after a
        // restore.
        val request = { activity.supportFragmentManager.findFragmentByTag("request") as RsvpRequestFragment }
        // Waits until the request screen has its view.
        await("the request") { request().view != null }
        // Picks Ana in the contact list.
        tap(rowWith({ listRows(request(), R.id.managementRecyclerView) }, "Ana Diaz"))
        // Runs the send action, which opens the message dialog.
        request().requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.actionSendRequest, 0)
        // Waits until the message form has loaded.
        rsvpMessage(request())
        // Returns the lookup rather than the instance, so callers survive a restore.
        return request
    }

    /** The request screen's message dialog, once its form has loaded. */
    private fun rsvpMessage(request: RsvpRequestFragment): RequestRsvpMessageDialogFragment {
        // The message dialog is a child of the request.
        val message = shown<RequestRsvpMessageDialogFragment>(request)
        // Loaded once its first check card is checked.
        await("the message form") { message.requireView().findViewById<CheckCardView>(R.id.contentFirstCheck).cardChecked }
        // The returned dialog is a current instance; after a restore, call this again to get the
        // new one.
        return message
    }

    @Test
    fun anAddGuestsSheetTheSystemRestoresAddsToItsEvent() {
        val event = GuestHandlers.Event(store.nextId(), "Ceremony", false, false).also { store.events[it.id] = it }
        val ana = store.addGuest("Ana", "Diaz")
        // The detail is added directly, without the home list.
        val detail = EventDetailFragment.newInstance(event.id, null)
        // commitNow, so its view exists before its rows are read.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, detail).commitNow()
        tapText(rowWith({ listRows(detail, R.id.recyclerView) }, "Add guests"), "Add guests")
        // Waits until the sheet is shown before the state is saved.
        shown<AddGuestBottomSheet>(detail)

        restoreActivity()
        // After the restore, the sheet is found under the new detail fragment in the container.
        val sheet = shown<AddGuestBottomSheet>(activity.supportFragmentManager.findFragmentById(android.R.id.content)!!)
        // Waits until the restored sheet loads Ana's row.
        rowWith({ listRows(sheet, R.id.guestList) }, "Ana Diaz")
        // Ticks every guest in the restored sheet.
        tap(sheet.requireView().findViewById(R.id.allCheckView))
        // Submits the ticked guests.
        tap(sheet.requireView().findViewById(R.id.totalText))
        // Ana's events map gains the event's id.
        await("Ana in the event") { event.id in ana.events }
        // Told of the added guests, the event's screen closes the sheet.
        await("the sheet closed") { sheet.view == null }
    }

    @Test
    fun anEventsAnalyticsTheSystemRestoresShowTheEventAndCloseToIt() {
        val event = GuestHandlers.Event(store.nextId(), "Ceremony", false, false).also { store.events[it.id] = it }
        val detail = EventDetailFragment.newInstance(event.id, null)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, detail).commitNow()
        // Opens the analytics from the header card's fab.
        tap(rowWith({ listRows(detail, R.id.recyclerView) }, "Attending").findViewById(R.id.fab))
        // Waits until the analytics are shown before the state is saved.
        shown<EventAnalyticsFragment>(detail)

        restoreActivity()
        // The restored detail screen in the container.
        val restored = activity.supportFragmentManager.findFragmentById(android.R.id.content)!!
        // The restored analytics are a child of the restored detail.
        val analytics = shown<EventAnalyticsFragment>(restored)
        // single() needs exactly one header on the analytics screen.
        val header = all<AnalyticsHeaderView>(analytics.requireView()).single()
        // The restored analytics load their event's title.
        await("the analytics") { "Ceremony" in texts(header) }
        // rowIcon closes the analytics.
        tap(header.findViewById(R.id.rowIcon))
        // Closing the analytics destroys their view.
        await("the analytics closed") { analytics.view == null }
        // Under them, the event's screen shows the same event.
        rowWith({ listRows(restored, R.id.recyclerView) }, "Attending")
    }

    @Test
    fun anEventsAnalyticsAreShownOnceLoaded() {
        GuestHandlers.Event(store.nextId(), "Ceremony", false, false).also { store.events[it.id] = it }
        // Opens the detail from the home list.
        val detail = openEvent("Ceremony")
        // Opens the analytics from the header card's fab.
        tap(rowWith({ listRows(detail, R.id.recyclerView) }, "Attending").findViewById(R.id.fab))
        val analytics = shown<EventAnalyticsFragment>(detail)
        // The header shows the event's title once loaded.
        await("the analytics") { "Ceremony" in texts(all<AnalyticsHeaderView>(analytics.requireView()).single()) }
        // After loading, the scroll view is shown.
        assertEquals(View.VISIBLE, analytics.requireView().findViewById<View>(R.id.scrollView).visibility)
    }

    @Test
    fun aGroupsBarShowsACountAboveTheBarsDefaultMax() {
        // Two groups, with counts of 150 and 50.
        val adapter = GroupsInfoAdapter().apply { setItems(listOf(GroupsInfoItem(150, "Family", "#3F51B5"), GroupsInfoItem(50, "Friends", "#3F51B5"))) }
        // A view holder built with a FrameLayout parent and view type 0, bound to position 0,
        // which is Family with 150.
        val holder = adapter.createViewHolder(FrameLayout(activity), 0).also { adapter.bindViewHolder(it, 0) }
        // ProgressBar clamps progress to its max, which defaults to 100. Reading 150 back
        // therefore means the adapter raised the max to at least 150 before setting the progress.
        assertEquals(150, holder.binding.pbGroupAttendanceProgress.progress)
    }

    // A guest selector and an event's form the system recreates.

    @Test
    fun aGuestSelectorTheSystemRecreatesStillShowsItsGuestsAndActions() {
        // A selected guest built directly; the other constructor arguments are passed as they
        // stand.
        val ana = net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest(1, "Ana", "Diaz", null, 0, 0, 0, 0, emptyList(), isSelected = true)
        // A group that reports itself editable.
        val family = object : net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestListGroup {
            override val id = 2
            override val name = "Family"
            override fun canEdit() = true
        }
        // Wraps Ana for the selector's list; the extra arguments are passed as they stand.
        val bridge = net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.child.GuestBridge(ana, 0, true)
        // The group with Ana as its only child.
        val group = net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.GuestListGroupItem(family, listOf(bridge), true)
        // Shown under the tag "selector", so it can be found after the recreation.
        GuestSelectorFragment.newInstance(listOf(group), canChStatus = true).show(activity.supportFragmentManager, "selector")
        // Runs the show transaction before recreating.
        idle()

        // A rotation: the system builds the dialog again with its empty constructor.
        host.recreate()
        // The fragment found by tag is the new instance.
        val selector = activity.supportFragmentManager.findFragmentByTag("selector") as GuestSelectorFragment
        // The recreated selector's list still shows the group's header.
        await("the recreated selector's group") { rows(selector.requireView().findViewById(R.id.guestRecyclerView)).any { row -> texts(row).any { "Family" in it } } }
        // All three action labels are still shown.
        assertTrue(texts(selector.requireView()).containsAll(listOf("Move", "Status", "Remove")))
    }

    @Test
    fun anEventsFormTheSystemRecreatesStillOffersItsLists() {
        val event = GuestHandlers.Event(store.nextId(), "Ceremony", false, false).also { store.events[it.id] = it }
        // Built with the event id and shown under the tag "form".
        EventFormFragment(event.id).show(activity.supportFragmentManager, "form")
        // Runs the show transaction before recreating.
        idle()

        host.recreate()
        // The form found by tag is the new instance.
        val form = activity.supportFragmentManager.findFragmentByTag("form") as EventFormFragment
        // Waits until the recreated form shows its "Lists" row.
        rowWith({ listRows(form, R.id.recyclerView) }, "Lists")
    }

    // RSVP dialogs and sheets the system recreates keep their values, and their hosts give them
    // back their callbacks.

    @Test
    fun anInvitationPreviewTheSystemRestoresIsSentToTheEventsPickedGuest() {
        val ana = store.addGuest("Ana", "Diaz", "ana@mail.example")
        // Bea has an email but is not in the event, so the picker must not list her.
        store.addGuest("Bea", "Sosa", "bea@mail.example")
        val event = GuestHandlers.Event(store.nextId(), "Ceremony", false, false).also { store.events[it.id] = it }
        ana.events[event.id] = GuestHandlers.EventGuest()
        storeSentInvitation(event.id)
        // Shown without an onWebsite callback, on the activity under the tag "editor".
        RsvpEditOnlineInvitationsFragment.newInstance(legacy = null).show(activity.supportFragmentManager, "editor")
        // Looks the editor up by tag on each call; it is null once the editor is closed.
        val editor = { activity.supportFragmentManager.findFragmentByTag("editor") }
        // Looks the title input up again on each call.
        val title = { editor()!!.requireView().findViewById<StaticInputView>(R.id.firstInput) }
        // The editor first shows the stored invitation's title.
        await("the invitation") { title().getText() == "Save the date" }
        title().editText.setText("Our wedding")
        // goButton opens the preview.
        tap(editor()!!.requireView().findViewById(R.id.goButton))
        // single() throws unless exactly one preview exists; inside await that counts as not
        // ready.
        val preview = { editor()!!.childFragmentManager.fragments.single { it.javaClass.simpleName == "InvitationPreviewDialog" } }
        await("the preview") { preview().view != null }
        // Opens the picker from the preview.
        tap(preview().requireView().findViewById(R.id.addButton))
        // Waits until the picker is shown before saving the state.
        shown<RsvpRequestBottomSheet>(preview())

        restoreActivity()
        // The restored preview keeps the edited title, shown in capitals.
        await("the preview") { "OUR WEDDING" in texts(preview().requireView()) }
        // The picker is restored as a child of the restored preview.
        val picker = shown<RsvpRequestBottomSheet>(preview())
        tap(rowWith({ listRows(picker, R.id.searchResults) }, "Ana Diaz"))
        // Bea, who is not in the event, is not offered.
        assertTrue(listRows(picker, R.id.searchResults).none { "Bea Sosa" in texts(it) })
        // Sends to the picked guest.
        tap(picker.requireView().findViewById(R.id.searchSubtitle))

        // Sending closes the whole editor, so the lookup by tag returns null.
        await("the editor closed") { editor() == null }
        assertEquals(listOf(ana.id), store.sentInvitations.single().getAsJsonArray("guestIds").map { it.asInt })
    }

    @Test
    fun anRsvpMessageTheSystemRestoresIsSentAndClosesTheRequest() {
        val ana = store.addGuest("Ana", "Diaz", "ana@mail.example")
        store.emailConfirmed = true
        // Keeps the lookup, not the instance, for after the restore.
        val request = openRsvpMessage()

        restoreActivity()
        // The message dialog is found again under the restored request.
        val message = rsvpMessage(request())
        // Picks the second option, as in the unrestored test.
        tap(message.requireView().findViewById(R.id.contentSecondCheck))
        all<StaticInputView>(message.requireView()).first().editText.setText("Please confirm by May")
        // Sends the request through the dialog's toolbar action.
        message.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.sendMenuItem, 0)

        // Sending closes the request screen itself.
        await("the request closed") { activity.supportFragmentManager.findFragmentByTag("request") == null }
        assertEquals(listOf(ana.id), store.messages.single().getAsJsonArray("guestIds").map { it.asInt })
    }

    @Test
    fun aWebsiteCreatedAfterARotationIsShownOnTheRsvpMessage() {
        store.addGuest("Ana", "Diaz", "ana@mail.example")
        store.emailConfirmed = true
        // The couple's names and date are known, their website not yet.
        store.website = JsonParser.parseString("""{"userName": "Ana", "partnerName": "Luis", "weddingDate": 1778457600}""").asJsonObject
        val request = openRsvpMessage()
        // Sending while the stored website has no path opens the WebsiteDialog instead of sending.
        rsvpMessage(request()).requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.sendMenuItem, 0)
        // The website dialog is a child of the message dialog.
        shown<WebsiteDialog>(rsvpMessage(request()))

        // A rotation rebuilds the request, the message dialog and the website dialog.
        host.recreate()
        // The recreated message dialog, looked up again.
        val message = rsvpMessage(request())
        // subtitleText on the recreated website dialog creates the website.
        tap(shown<WebsiteDialog>(message).requireView().findViewById(R.id.subtitleText))

        // The expected address joins the backend host with a path carrying both names from
        // store.website.
        await("the website on the message") { "https://${backend.host}/website/premium/ana-and-luis" in texts(message.requireView()) }
    }

    @Test
    fun anRsvpRequestTheSystemRestoresKeepsItsOptionAndOffersToAddGuests() {
        val home = openHome()
        // Shown on the home list's child manager, with the online-invitation option.
        RsvpRequestFragment.newInstance(MessageOptions.SEND_ONLINE_INVITATION).show(home.childFragmentManager, RsvpRequestFragment::class.java.name)
        // Waits until the request is shown before saving the state.
        shown<RsvpRequestFragment>(home)

        restoreActivity()
        // After the restore, the home list in the container is the request's host.
        val restored = activity.supportFragmentManager.findFragmentById(android.R.id.content)!!
        // The request is restored as a child of the restored home list.
        val request = shown<RsvpRequestFragment>(restored)
        // The option survives the restore and sets the toolbar title.
        assertEquals("Send online invitation", request.requireView().findViewById<Toolbar>(R.id.toolbar).title)
        // With no guests yet, the request offers to add some, through its host.
        val add = request.requireView().findViewById<View>(R.id.actionButton)
        // The button shows once the empty contact list has loaded.
        await("the add guests button") { add.isShown }
        tap(add)
        // The add-guests dialog opens as a child of the restored host.
        shown<AddGuestDialogFragment>(restored)
    }

    // A send-link sheet and a table form the system recreates.

    @Test
    fun aSendLinkSheetTheSystemRecreatesSharesItsLink() {
        // The link is built on the backend host; the sheet is shown under the tag "link".
        SendLinkBottomSheet.newInstance("https://${backend.host}/rsvp").show(activity.supportFragmentManager, "link")
        // Runs the show transaction before recreating.
        idle()

        host.recreate()
        // The fragment found by tag is the new instance.
        val sheet = activity.supportFragmentManager.findFragmentByTag("link")!!
        // toolbarButton shares the link.
        tap(sheet.requireView().findViewById(R.id.toolbarButton))
        // The share is started for a result, and its text is the extra read here.
        val shared = shadowOf(activity).nextStartedActivityForResult.intent.getStringExtra(Intent.EXTRA_TEXT)
        // The shared text is a fixed lead-in followed by the link.
        assertEquals("Sign up to our guest list: https://${backend.host}/rsvp", shared)
    }

    /** Opens the screen of an event with "Table 1" and a guest, and the form of that table from the seating chart. */
    private fun openTableForm(): GuestHandlers.Event {
        // Seeded event; the flags are passed as they stand, with the second one true here.
        val event = GuestHandlers.Event(store.nextId(), "Ceremony", false, true).also { store.events[it.id] = it }
        // One table named "Table 1"; the other arguments are passed as they stand.
        GuestHandlers.Table(store.nextId(), "Table 1", 8, "round", null).also { event.tables[it.id] = it }
        // Ana joins the event without a table, so the table row reads "Table 1 (0)".
        store.addGuest("Ana").events[event.id] = GuestHandlers.EventGuest()
        // Adds the event's screen directly at the activity's root.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, EventDetailFragment.newInstance(event.id, null)).commitNow()
        // secondIcon on the table's row opens its form.
        tap(tableRow("Table 1").findViewById(R.id.secondIcon))
        // Returned so the caller can check the store's tables.
        return event
    }

    /** The event's screen, looked up anew, as a restore replaces it. */
    private fun eventScreen() = activity.supportFragmentManager.findFragmentById(android.R.id.content)!!

    /** Opens the event's seating chart and returns the row of the table with this name. */
    private fun tableRow(name: String): View {
        // Opens the seating chart tab on the event screen currently in the container.
        tapText(rowWith({ listRows(eventScreen(), R.id.recyclerView) }, "Seating chart"), "Seating chart")
        // Matches only a table with no guests seated: "Table 1" is looked for as "Table 1 (0)".
        return rowWith({ listRows(eventScreen(), R.id.recyclerView) }, "$name (0)")
    }

    @Test
    fun aTableFormTheSystemRestoresStillEditsTheTable() {
        // Opens the table's form before the restore.
        openTableForm()
        // Waits until the form is shown before saving the state.
        shown<AddTableFragment>(eventScreen())

        restoreActivity()
        // The form is restored as a child of the restored event screen.
        val form = shown<AddTableFragment>(eventScreen())
        // The first input holds the table's name.
        val name = all<StaticInputView>(form.requireView()).first()
        // The restored form reloads the table's name.
        await("the table") { name.getText() == "Table 1" }
        // The header label shows that the form is editing an existing table.
        assertEquals("Edit table", form.requireView().findViewById<TextView>(R.id.firstLabel).text.toString())
        // The delete control is shown for an existing table.
        assertTrue(form.requireView().findViewById<View>(R.id.thirdLabel).isShown)
        // The restored event screen still lists the table.
        tableRow("Table 1")
        name.editText.setText("Head table")
        // secondLabel saves the table.
        tap(form.requireView().findViewById(R.id.secondLabel))
        // Told of the saved table, the event's screen lists it under its new name.
        tableRow("Head table")
    }

    @Test
    fun aTableDeletedFromItsFormLeavesTheEvent() {
        // The event is kept so its tables can be checked after the delete.
        val event = openTableForm()
        // The form is a child of the event screen.
        val form = shown<AddTableFragment>(eventScreen())
        // Waits until the table has loaded before deleting.
        await("the table") { all<StaticInputView>(form.requireView()).first().getText() == "Table 1" }

        // thirdLabel deletes the table, after a confirmation.
        tap(form.requireView().findViewById(R.id.thirdLabel))
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Deleted, the form closes.
        await("the form closed") { !form.isAdded }
        // The event in the store holds no tables after the delete.
        assertTrue(event.tables.isEmpty())
    }
}
