/*
 * Runs the home screen fragment under Robolectric against an in-process HTTP backend
 * (StandInBackend). It checks that the cards show backend data and that taps on them reach the
 * backend or the shared ScreenViewModel. setUp seeds the backend's task and profile stores and
 * sets up time zones, the device id and Firebase. It then loads the Koin modules through
 * PresentationTestSetup plus the home screen module, attaches the fragment to a plain
 * AppCompatActivity and makes it the only entry of the first tab stack. Each test lays out the
 * card list with cards(), reads visible texts or clicks views, idles the main looper so posted
 * work runs, and asserts on the backend's stores, its recorded calls or the view model's events.
 * tearDown resets the session flag, Koin, the setup helper, Firebase and the backend.
 */
package net.wellavik.launcher.presentation.homescreen

import com.jakewharton.threetenabp.AndroidThreeTen
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import net.wellavik.core.domain.guest.di.createGuestModule
import net.wellavik.core.core_domain_linkslayer.di.createLinksLayerModule
import net.wellavik.core_navigation.navigation_structure.di.plannerDeepNavigationModule
import net.wellavik.navigation_structure.interfaces.NavigationEntry
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.DeepNavigationPlanner
import net.wellavik.launcher.commons.legacycode.data.utils.UserSession
import net.wellavik.launcher.commons.legacycode.managers.chat.ChatCallbacks
import net.wellavik.launcher.commons.legacycode.managers.chat.ChatConfig
import net.wellavik.launcher.commons.legacycode.managers.chat.ChatEventListener
import net.wellavik.launcher.presentation.PresentationTestSetup
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.launcher.presentation.di.createHomeScreenModule
import net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.GuestLayerDialog
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewholder.VendorTeamViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewholder.bindEntity
import net.wellavik.domain.homescreen.vendorteam.VendorTeamEntity
import net.wellavik.launcher.presentation.screens.webview.WebViewScreensTest
import net.wellavik.core.core_domain_locations.di.LocationModule
import net.wellavik.planner.features.city_search.di.CitySearchModule
import net.wellavik.launcher.tracking.deeplinktracker.DeepLinkTrackerImpl
import net.wellavik.launcher.tracking.utils.TrackingHelper
import net.wellavik.libraries.httpclient.HttpClientModule
import net.wellavik.libraries.lib_events.di.EventsModule
import net.wellavik.libraries.base.interfaces.Validatable
import net.wellavik.libs.lib_preferences.di.PreferencesModule
import net.wellavik.libs.lib_tracking.di.trackingModule
import net.wellavik.planner.cpp.KaluesProvider
import net.wellavik.core.core_domain_messages.di.createModule as createMessagesModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import net.wellavik.launcher.presentation.utils.ImageCategory
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import org.koin.androidx.viewmodel.ext.android.getViewModel
import net.wellavik.launcher.presentation.base.mvvm.ScreenViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.GuestHandlers
import stubs.backend.HomeHandlers
import stubs.backend.StandInBackend
import stubs.backend.TaskHandlers

/**
 * The home screen over the stand-in backend, with the modules MainApplication loads for it: the
 * cards of tools/main show with their data.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    /**
     * Created again in every setUp and closed in tearDown; tests read its stores and recorded
     * calls to check what the screen sent.
     */
    private lateinit var backend: StandInBackend
    private lateinit var activity: AppCompatActivity
    /**
     * The fragment under test; its view holds the card list, and its viewModel opens the profile
     * editor in editProfile.
     */
    private lateinit var fragment: HomeScreenFragment

    @Before
    fun setUp() {
        // as MainApplication does at start (the time zones from the library's assets)
        AndroidThreeTen.init(RuntimeEnvironment.getApplication())
        backend = StandInBackend.start()
        // The store is made by the factory lambda on first access and is the same object the
        // backend's handlers read and write; the tasks card counts these two tasks, hence the 0 de
        // 2 assertion.
        backend.state("tasks") { TaskHandlers.Store() }.tasks.apply {
            put(1, TaskHandlers.Task(1, "Book the venue", "", null, 1, 2))
            put(2, TaskHandlers.Task(2, "Choose the photographer", "", null, 4, 3))
        }
        // a signed-up couple: the home always has the user's name
        home().profile.putAll(mapOf("ownerName" to "Ana", "partnerName" to "Luis"))
        val app: Application = RuntimeEnvironment.getApplication()
        // a device has an ANDROID_ID; the web views' user agent reads it
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "standin-device")
        // A default FirebaseApp exists before any module is built; tearDown clears the instances
        // so the next setUp can initialise again.
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder()
            .setApplicationId(KaluesProvider.getFirebaseAppId()).setApiKey(KaluesProvider.getFirebaseApiKey())
            .setProjectId("standin").build())
        // Every module below gets a base URL on the backend's host, so the screen's HTTP requests
        // all go to the backend.
        val base = "https://" + backend.host
        val online = object : Validatable { override fun isValid() = true }
        // App-level singletons that the home modules resolve from Koin: tracking with its deep
        // link tracker, the app_preferences SharedPreferences and a ChatCallbacks whose two
        // callbacks do nothing.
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
        lateinit var home: org.koin.core.module.Module
        // start receives the backend and these modules and yields the two values that
        // createHomeScreenModule takes, which is why the home module is loaded only after it
        // returns.
        val (api, anonymous) = PresentationTestSetup.start(backend, appSingles, HttpClientModule.createModule(),
            PreferencesModule.getModule(), EventsModule.eventsModule, trackingModule, plannerDeepNavigationModule,
            createMessagesModule("$base/core/v7/", "$base/user/v1/", "$base/tools/v1/", online),
            createLinksLayerModule("$base/tools/v1/", online),
            createGuestModule("$base/core/v7/", "$base/tools/v1/", online),
            LocationModule.createModule("$base/app_users/2.5/", online), CitySearchModule.citySearchModule)
        org.koin.core.context.loadKoinModules(createHomeScreenModule(app, api, anonymous))
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup runs onCreate, so the AppCompat views inflate with the
        // app's theme.
        controller.get().setTheme(uy.com.casamiento.launcher.R.style.AppTheme)
        activity = controller.setup().get()
        fragment = HomeScreenFragment()
        // the home is the first tab's screen, as the main screen sets it up
        org.koin.core.context.GlobalContext.get().koin.get<DeepNavigationPlanner>()
            .setTabStacks(mutableListOf(mutableListOf<NavigationEntry>(fragment)))
        // commitNow attaches the fragment synchronously, and the idle then runs the main-thread
        // work queued while its view was created.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(activity.mainLooper).idle()
    }

    /**
     * The home handlers' store on the backend, holding the profile, team, avatars and uploads that
     * the assertions read, and building the URLs they compare against.
     */
    private fun home() = HomeHandlers.store(backend)

    @After
    fun tearDown() {
        // UserSession is process-wide, so the sign-in flag set by a test is cleared here before
        // the next test runs.
        UserSession.user.isLogged = false
        stopKoin()
        PresentationTestSetup.stop()
        FirebaseApp.clearInstancesForTest()
        backend.close()
    }

    /**
     * Measures and lays out the list in a 1080 by 20000 box, so RecyclerView binds rows for many
     * more cards than one screen would hold.
     */
    private fun cards(): RecyclerView = fragment.requireView().findViewById<RecyclerView>(ViewIds.rv_cards).apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        // Runs the binding and loading posted by the first layout before the second pass.
        shadowOf(activity.mainLooper).idle()
        // the cards' own lists get their rows on the next pass
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
    }

    /**
     * Collects the texts of visible TextViews below this view in depth-first order. A hidden view
     * hides its whole subtree, the receiver itself is not included, and the cast throws if the
     * receiver is not a ViewGroup.
     */
    private fun View.texts(): List<String> {
        val all = ArrayList<View>()
        fun walk(v: View) { if (v.visibility == View.VISIBLE) { all.add(v); (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).forEach { walk(g.getChildAt(it)) } } } }
        (0 until (this as android.view.ViewGroup).childCount).forEach { walk(getChildAt(it)) }
        return all.filterIsInstance<TextView>().map { it.text.toString() }
    }

    @Test
    fun theCardsOfTheBackendShowWithTheirData() {
        // A single cards() pass must bind the tasks, vendors and deals cards; texts.toString() is
        // the failure message, so a miss prints what did render.
        val texts = cards().texts()
        assertTrue(texts.toString(), texts.any { it.endsWith("0 de 2 tareas completadas") })
        assertTrue(texts.toString(), texts.contains("Book the venue"))
        assertTrue(texts.toString(), texts.contains("★ 0 de 5 proveedores contratados"))
        assertTrue(texts.toString(), texts.contains("Deals for you"))
    }

    @Test
    fun aTaskTickedOnTheTasksCardIsDoneInTheChecklist() {
        // the main screen tells its tabs that the user is signed in
        activity.getViewModel<ScreenViewModel>().isLoggedIn.value = true
        // The tasks card's inner list; its first row is task 1, the one asserted completed below.
        val rows = cards().findViewById<RecyclerView>(ViewIds.checklist_items)
        rows.getChildAt(0).findViewById<View>(net.wellavik.planner.ui.ViewIds.checkRowDivider).performClick()
        // Advances the looper clock two seconds, so work posted with a delay also runs before the
        // store is read.
        shadowOf(activity.mainLooper).idleFor(java.time.Duration.ofSeconds(2))
        val tasks = backend.state("tasks") { TaskHandlers.Store() }.tasks
        // Only the ticked task changed; task 2 stays open.
        assertTrue(tasks[1]!!.completed)
        assertTrue(!tasks[2]!!.completed)
    }

    @Test
    fun theStatsCardLoadsOnceScrolledOnScreen() {
        // Child 3 is the fourth card, the stats card; no request for its data may have been made
        // before scrolling.
        val stats = cards().getChildAt(3)
        assertTrue(backend.calls.none { it.contains("tools/main/stats") })
        // the sheet scrolled until the fourth card, the stats, shows mid-screen
        val top = IntArray(2).also { stats.getLocationOnScreen(it) }[1]
        // The scroll distance is the card's screen top minus half the screen height. For example,
        // a top of 2400 on a 1920-pixel screen scrolls 2400 - 960 = 1440 px, putting the card's
        // top mid-screen.
        fragment.requireView().findViewById<View>(ViewIds.bottomsheet_nestedscroll).scrollBy(0, top - activity.resources.displayMetrics.heightPixels / 2)
        shadowOf(activity.mainLooper).idle()
        assertTrue(backend.calls.toString(), backend.calls.any { it.startsWith("GET ") && it.contains("tools/main/stats") })
    }

    @Test
    fun seeChecklistOpensTheChecklistPage() {
        // The shared view model is the activity's, so the fragment's events land in it; signed in,
        // the click must yield an open-URL event and no toast message.
        val shared = activity.getViewModel<ScreenViewModel>().apply { isLoggedIn.value = true }
        cards().findViewById<View>(ViewIds.checklist_title).performClick()
        shadowOf(activity.mainLooper).idle()
        assertEquals(home().url("tools/tasks"), shared.openUrlEvent.value?.value)
        assertEquals(null, shared.toastMessageEvent.value)
    }

    @Test
    fun theVendorsCardWithNoneHiredShowsItsGetStartedPrefixInBold() {
        // With no vendor hired the caption is a Spanned; single() fails if it holds zero or
        // several StyleSpans.
        val caption = cards().findViewById<TextView>(ViewIds.tv_caption).text as android.text.Spanned
        val bold = caption.getSpans(0, caption.length, android.text.style.StyleSpan::class.java).single()
        assertEquals("★", caption.substring(caption.getSpanStart(bold), caption.getSpanEnd(bold)))
    }

    @Test
    fun theVendorsCardBoundAgainWithMoreVendorsShowsAllHired() {
        val rows = cards()
        // The progress bar is used to find which view holder is the vendors card.
        val holder = rows.findContainingViewHolder(rows.findViewById(ViewIds.pb_vendors_progress)) as VendorTeamViewHolder
        // the card showed 0 of 5; the couple's plan now counts 8 vendors, 6 of them hired
        bindEntity(holder, VendorTeamEntity(6, 8, "", "", emptyList(), null), null)
        // the bar and its caption count up to the hired vendors
        shadowOf(activity.mainLooper).idleFor(java.time.Duration.ofSeconds(2))
        // After two seconds of looper time, the bar's progress has reached the hired count of 6,
        // not the total of 8.
        assertEquals(6, holder.progress)
        assertEquals("6 de 8 proveedores contratados", rows.findViewById<TextView>(ViewIds.tv_caption).text.toString())
    }

    @Test
    fun theVendorSearchFromTheVendorsCardNamesItsCategory() {
        // The session flag is set directly on UserSession; tearDown sets it back.
        UserSession.user.isLogged = true
        val vendors = cards().findViewById<RecyclerView>(ViewIds.rv_vendors)
        (0 until vendors.childCount).map(vendors::getChildAt).first { it.texts().contains("Photography") }.performClick()
        shadowOf(activity.mainLooper).idle()
        // The search opens as a fragment tagged vendor_search_fragment on the activity's manager;
        // !! fails the test if it did not open.
        val search = activity.supportFragmentManager.findFragmentByTag("vendor_search_fragment")!!.requireView()
        // the link to the category's vendors, under the empty search box
        assertTrue(search.texts().toString(), search.texts().contains("Busca tu Photography"))
        // a person taps the search box and types a vendor's name, as the keyboard does
        val box = search.findViewById<android.widget.EditText>(uy.com.casamiento.launcher.R.id.etVendorSearch)
        val at = IntArray(2).also(box::getLocationInWindow)
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            // Each event goes through the root view at the box's centre in window coordinates, so
            // it reaches the box only if no other view covers that point.
            box.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at[0] + box.width / 2f, at[1] + box.height / 2f, 0))
        shadowOf(activity.mainLooper).idle()
        assertTrue(box.isShown)
        // Replacing the selection edits the Editable as typing would, which fires the box's text
        // watchers.
        box.text.replace(box.selectionStart, box.selectionEnd, "foto")
        shadowOf(activity.mainLooper).idle()
        // the directory's vendor so named, picked: it joins the team in the card's category and its page opens
        search.findViewById<RecyclerView>(uy.com.casamiento.launcher.R.id.rvVendorSearch).getChildAt(0)
            .apply { assertEquals(listOf("Foto Luz", "Montevideo"), texts()) }.performClick()
        shadowOf(activity.mainLooper).idle()
        // The pick is saved in the team under key 2 with vendor id 201, and the vendor's page URL
        // is sent to the shared view model.
        assertEquals("201", home().team["2"]?.vendor?.id)
        assertEquals(home().url("vendors/201"), activity.getViewModel<ScreenViewModel>().openUrlEvent.value?.value)
    }

    @Test
    fun theGuestLayerCardOpensTheSheetAndItsAnswersAreSaved() {
        val rows = cards()
        // One second of looper time passes before the card list is searched by the guest card's
        // title.
        shadowOf(activity.mainLooper).idleFor(java.time.Duration.ofSeconds(1))
        (0 until rows.childCount).map(rows::getChildAt).first { "Your guests' details" in it.texts() }.findViewById<View>(ViewIds.button).performClick()
        // fillInGuestLayer finds the dialog through this lambda, on the fragment's child manager
        // under the dialog's class name, and answers it using the text punta.
        WebViewScreensTest.fillInGuestLayer({ fragment.childFragmentManager.findFragmentByTag(GuestLayerDialog::class.java.name) as GuestLayerDialog? }, "punta")
        shadowOf(activity.mainLooper).idle()
        // the couple's country: the default market's, none being signed in
        assertEquals("""{"cityId":"11","countryId":"1","phone":"099123456","weddingDate":1789171200}""", GuestHandlers.store(backend).layer.toString())
    }

    /** Idles the main looper until [done] holds: the photo flow loads its images on Glide's threads. */
    private fun waitFor(done: () -> Boolean) {
        // the sandbox's clocks stand still: count real pauses instead
        repeat(1000) { if (done()) return; shadowOf(activity.mainLooper).idle(); java.util.concurrent.locks.LockSupport.parkNanos(20_000_000) }
        // Reached only when 1000 rounds of idling, each with a 20 ms pause (about 20 seconds in
        // all), never saw done hold; the assert then fails.
        assertTrue(done())
    }

    /**
     * Opens the profile editor through the home view model and returns it as the DialogFragment
     * tagged edit_profile_fragment; the cast fails if that tag holds something else.
     */
    private fun editProfile(): androidx.fragment.app.DialogFragment {
        // the editor's view model asks for the profile as it is made, and is handed the home's
        // view model before the answer comes back on the main thread
        io.reactivex.android.plugins.RxAndroidPlugins.setMainThreadSchedulerHandler {
            // Rx work observed on the main thread is posted to this activity's looper, which the
            // test drives with idle.
            io.reactivex.android.schedulers.AndroidSchedulers.from(activity.mainLooper)
        }
        fragment.viewModel.openEditor()
        shadowOf(activity.mainLooper).idle()
        return activity.supportFragmentManager.findFragmentByTag("edit_profile_fragment") as androidx.fragment.app.DialogFragment
    }

    @Test
    fun anAvatarPickedAndCroppedIsUploaded() {
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val picked = java.io.File(activity.cacheDir, "picked.jpg")
        // A real 40 by 40 JPEG on disk, so the cropper has an image it can decode.
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(40, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", picked)
        editProfile().requireView().findViewById<View>(uy.com.casamiento.launcher.R.id.editProfileUserAvatar).performClick()
        shadowOf(activity.mainLooper).idle()
        // the photo's source: the gallery
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(activity.mainLooper).idle()
        // The gallery is only an activity started for result with GET_CONTENT; nothing answers it,
        // so the answer is posted to the view model by hand below.
        val gallery = shadowOf(activity).nextStartedActivityForResult
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, gallery.intent.action)
        // the main screen hands the gallery's answer to its tabs
        activity.getViewModel<ScreenViewModel>().imagePickedEvent.value = ConsumableEvent(
            android.content.Intent().setData(android.net.Uri.fromFile(picked)) to ImageCategory.USER_AVATAR)
        var crop: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // The crop activity starts only after the picked image is loaded on other threads, so its
        // start is polled.
        waitFor { crop = shadowOf(activity).nextStartedActivityForResult; crop != null }
        val cropper = Robolectric.buildActivity(com.theartofdev.edmodo.cropper.CropImageActivity::class.java, crop!!.intent).setup().get()
        // The cropper runs on the same intent, and its result code and data are fed back to the
        // activity as that request's result.
        shadowOf(activity).receiveResult(crop!!.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        // The chain must end with the upload stored in the backend under a key starting with
        // avatar-owner and the home state showing the new avatar URL.
        waitFor { home().avatars["owner"] != null }
        assertTrue(home().uploads.keys.single().startsWith("avatar-owner"))
        waitFor { fragment.viewModel.state.userAvatarUrl.value == home().avatars["owner"] }
    }

    @Test
    fun theProfileEditedInTheEditorIsSaved() {
        val editor = editProfile().requireView()
        // Waits until the loaded profile has filled the fields, so the edit below is made after
        // they are set.
        waitFor { editor.findViewById<TextView>(uy.com.casamiento.launcher.R.id.firstInput).text.toString() == "Ana" }
        editor.findViewById<TextView>(uy.com.casamiento.launcher.R.id.secondInput).text = "Luisa"
        editor.findViewById<View>(uy.com.casamiento.launcher.R.id.primaryButton).performClick()
        shadowOf(activity.mainLooper).idle()
        // Only the partner name changed; the owner's name is sent back unchanged.
        assertEquals("Luisa", home().profile["partnerName"])
        assertEquals("Ana", home().profile["ownerName"])
    }

    @Test
    fun typingAVenueInTheEditorWhenTheCoupleHasNoneDoesNotCrash() {
        // the couple has no venue yet, so the editor knows no venue category
        val editor = editProfile().requireView()
        waitFor { editor.findViewById<TextView>(uy.com.casamiento.launcher.R.id.firstInput).text.toString() == "Ana" }
        // The venue field opens the vendor search tagged vendor_search_fragment.
        editor.findViewById<View>(uy.com.casamiento.launcher.R.id.selectionLayout).performClick()
        shadowOf(activity.mainLooper).idle()
        val search = activity.supportFragmentManager.findFragmentByTag("vendor_search_fragment")!!.requireView()
        val box = search.findViewById<android.widget.EditText>(uy.com.casamiento.launcher.R.id.etVendorSearch)
        box.text.replace(box.selectionStart, box.selectionEnd, "foto")
        shadowOf(activity.mainLooper).idle()
        // Passes when the typed text was processed through idling without an exception and the box
        // still holds it.
        assertEquals("foto", box.text.toString())
    }
}
