/*
 * Robolectric tests of the launcher's start and its main screen, run in a StandInLauncherApp whose
 * backend each test reads and fills through named state stores. Most tests mark the onboarding as
 * seen and set Remote Config values. They then let splashOpens drive the splash to the intent it
 * starts and build MainActivity from that intent; openLink and signedInHome add a signed-in
 * status, plus a deep link or an account. idleUntil is the wait used throughout: it runs the main
 * looper and sleeps so background work and backend calls can land. Remote Config values are
 * cleared before each test and the app is closed after it.
 */
package net.wellavik.launcher

import android.content.Intent
import android.os.Looper
import androidx.preference.PreferenceManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import net.wellavik.launcher.presentation.screens.main.MainActivity
import net.wellavik.launcher.presentation.screens.splash.SplashScreenActivity
import net.wellavik.launcher.presentation.screens.updatinglayer.UpgradeLayerActivity
import net.wellavik.planner.multi.onboarding.presentation.activities.home.OnBoardingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import net.wellavik.launcher.presentation.screens.deeplink.DeepLinkActivity
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.InboxHomeFragment
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.TaskDetailFragment
import org.json.JSONObject
import org.junit.Assert.assertTrue
import net.wellavik.launcher.commons.legacycode.api.models.ItemMenu
import android.webkit.CookieManager
import net.wellavik.core.core_domain_auth.domain.entities.AuthResponse
import net.wellavik.core.core_domain_auth.usecases.authenticateuser.AuthenticateUserInput
import net.wellavik.core.core_domain_auth.usecases.authenticateuser.AuthenticateUserUseCase
import net.wellavik.launcher.environment.providers.UrlProvider
import net.wellavik.launcher.presentation.homescreen.HomeScreenFragment
import org.koin.core.context.GlobalContext
import stubs.backend.AuthHandlers
import stubs.backend.CoreHandlers
import stubs.backend.HomeHandlers
import stubs.backend.TaskHandlers
import android.net.Uri
import androidx.appcompat.widget.Toolbar
import net.wellavik.launcher.commons.legacycode.data.utils.UserSession
import net.wellavik.launcher.presentation.screens.webview.WebViewFragment
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.classes.WebViewJavascriptBridge
import net.wellavik.planner.cpp.KaluesProvider
import net.wellavik.planner.features.inbox.clickRow
import net.wellavik.planner.features.inbox.findText
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.InboxConversationFragment
import stubs.backend.LauncherHandlers
import stubs.backend.MessagesHandlers
import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import java.time.Duration
import net.wellavik.planner.multi.guestlist.databinding.FragmentGuestListBinding
import net.wellavik.planner.multi.guestlist.databinding.GuestListHeaderBinding
import net.wellavik.planner.multi.guestlist.databinding.GuestlistScreenBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.GuestListFragment
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowSystemClock
import stubs.backend.GuestHandlers
import uy.com.casamiento.launcher.R
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import net.wellavik.launcher.commons.utils.PushFirebaseInitializer
import net.wellavik.launcher.utils.MyFirebaseMessagingService
import org.junit.Assert.assertNull

/** The start: the splash's choice of the next screen, and the main shell it opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInLauncherApp::class)
class LauncherStartTest {

    private val app get() = RuntimeEnvironment.getApplication() as StandInLauncherApp

    /**
     * Empty values before each test, so a test sees only the keys it sets itself.
     */
    @Before
    fun setUp() = FirebaseRemoteConfig.setRemoteValues(emptyMap())

    @After
    fun tearDown() = app.close()

    /**
     * Sets the "TutorialActivity$Show" flag, with the dollar sign escaped in Kotlin. commit writes
     * synchronously, so the flag is there before the splash is built.
     */
    private fun onboardingSeen() =
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("TutorialActivity\$Show", true).commit()

    @Test
    fun coldStartOpensTheMainScreenOnItsFirstTab() {
        onboardingSeen()
        // the native home is the first tab's screen when Remote Config turns it on; else the web home
        FirebaseRemoteConfig.setRemoteValues(mapOf("native_homescreen_enabled" to "true"))
        // a signed-in couple's home carries their name
        HomeHandlers.store(app.backend)
            .profile["ownerName"] = "Ana"
        val next = splashOpens(app)
        assertEquals(MainActivity::class.java.name, next.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // The current screen is null until the main view model sets it, so the wait comes before
        // the tab is read.
        idleUntil { main.mainViewModel.getCurrentScreen() != null }
        assertEquals(0, main.mainViewModel.getCurrentTab())
        // The screen is compared by its class's simple name.
        assertEquals("HomeScreenFragment", main.mainViewModel.getCurrentScreen()!!.javaClass.simpleName)
    }

    @Test
    fun belowTheMinimumVersionTheUpdateLayerOpens() {
        onboardingSeen()
        // The minimum version is set above the app's version, so the splash opens the update layer
        // instead of the main screen.
        FirebaseRemoteConfig.setRemoteValues(mapOf("upgrade_minimum_version" to "99.0.0"))
        assertEquals(UpgradeLayerActivity::class.java.name, splashOpens(app).component?.className)
    }

    @Test
    fun onboardingOpensUntilItHasBeenSeen() {
        // No onboardingSeen here, so the flag is unset and the splash opens the onboarding.
        assertEquals(OnBoardingActivity::class.java.name, splashOpens(app).component?.className)
    }

    @Test
    fun moreMenuListsTheItemsOfTheBackend() {
        onboardingSeen()
        val main = Robolectric.buildActivity(MainActivity::class.java, splashOpens(app)).setup().get()
        // The adapter can be null before the menu loads; the wait treats that as zero groups.
        idleUntil { (main.menuItems.expandableListAdapter?.groupCount ?: 0) > 0 }
        // The titles come from each group's ItemMenu anchor, in adapter order.
        assertEquals(listOf("Messages", "My wedding", "Help"), menuTitles(main))
    }

    @Test
    fun conciergeRepliesReachTheChatBubbleOnTheVisitorsChannel() {
        onboardingSeen()
        val main = Robolectric.buildActivity(MainActivity::class.java, splashOpens(app)).setup().get()
        // a signed-out visitor, whose anonymous id the web page hands over
        main.mainViewModel.userState.handleUserStatus("false", false)
        shadowOf(Looper.getMainLooper()).idle()
        main.mainViewModel.onGUIDReceived("guid-7")
        // The channel name is the anonymous prefix followed by the GUID, here prefix + "guid-7".
        val channel = KaluesProvider.pusherChannelAnonymousPrefix() + "guid-7"
        // Messages are triggered only once the app has subscribed to that channel.
        idleUntil { app.pusher.subscribers(channel) > 0 }

        // a reply with a link, then the next one: each shows in the bubble
        app.pusher.trigger(channel, "message", """{"title":"Concierge","text":"Three venues for you","target":{"url":"https://localhost/venues"}}""")
        // Each wait checks the bubble's current text, so the second reply must replace the first.
        idleUntil { main.bubblePusher.text.toString() == "Three venues for you" }
        app.pusher.trigger(channel, "message", """{"title":"Concierge","text":"Anything else?"}""")
        idleUntil { main.bubblePusher.text.toString() == "Anything else?" }
        assertEquals("1", main.badgePusher.text.toString())
    }

    @Test
    fun aSignedInUsersSessionIsReportedWhenTheAppGoesToTheBackground() {
        onboardingSeen()
        // the cookie the web sign-in leaves
        CookieManager.getInstance().setCookie("localhost", "USER_ID=42")
        // Built by hand rather than through splashOpens, so the controller stays at hand for
        // pausing and stopping later.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        // peek leaves the intent in place; the next line takes it.
        idleUntil { shadowOf(splash.get()).peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash.get()).nextStartedActivity).setup()
        // the splash, finished, stops once the main screen shows
        splash.pause().stop()
        // The status goes from signed out to signed in while the cookie holds USER_ID=42.
        main.get().mainViewModel.userState.run { handleUserStatus("false", false); handleUserStatus("true", false) }
        // Pausing and stopping the main screen, after the splash, puts the app in the background.
        main.pause().stop()

        val sessions = app.backend.state("launcher") { LauncherHandlers.Store() }.sessions
        // The report arrives asynchronously, so the list is polled.
        idleUntil { sessions.isNotEmpty() }
        // customUserId is "standin-device", the same value the push test expects as the device's
        // androidId; userId 42 matches the USER_ID cookie.
        assertEquals("standin-device", sessions[0].customUserId)
        assertEquals(42, sessions[0].userId)
        // UserSession outlives the test, so its custom user id is reset for the tests that follow.
        UserSession.setCustomUserId(null)
    }

    /** Hands the app's push service a new token of [firebaseApp], as Firebase Messaging does. */
    private fun newPushToken(firebaseApp: FirebaseApp): String {
        // The token is read from the given Firebase app and handed to a newly created service as a
        // NEW_TOKEN intent with a token extra; the caller looks registrations up by the returned
        // token.
        val token = FirebaseInstanceId.getInstance(firebaseApp).instanceId.result.token
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
            .handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token))
        return token
    }

    @Test
    fun thePushAppsNewTokenRegistersTheDeviceAndASignInBindsIt() {
        onboardingSeen()
        // The main screen is built first, so the later sign-in can go through its view model.
        val main = Robolectric.buildActivity(MainActivity::class.java, splashOpens(app)).setup().get()
        // The token comes from the Firebase app registered under PushFirebaseInitializer's tag.
        val token = newPushToken(FirebaseApp.getInstance(PushFirebaseInitializer.getTag()))
        val devices = app.backend.state("launcher") { LauncherHandlers.Store() }.devices
        // devices is keyed by token; the entry appears once the registration reaches the backend.
        idleUntil { devices[token] != null }
        // The registration carries the installed versionName and the device id "standin-device".
        assertEquals(listOf(app.packageManager.getPackageInfo(app.packageName, 0).versionName, "standin-device"), devices[token]!!.run { listOf(appVersion, androidId) })
        assertEquals(token, PreferenceManager.getDefaultSharedPreferences(app).getString("sharedPreferencesToken", null))

        // the web sign-in's cookie, then the status it reports
        CookieManager.getInstance().setCookie("localhost", "USER_ID=42")
        main.mainViewModel.userState.run { handleUserStatus("false", false); handleUserStatus("true", false) }
        // After the sign-in, the entry for the same token gains userId 42 from the cookie.
        idleUntil { devices[token]!!.userId == 42 }
        // Both values are reset so that later tests start without a token or a user id.
        UserSession.instance.run { setCustomUserId(null); setDeviceToken(null) }
    }

    @Test
    fun anotherFirebaseAppsTokenRegistersNothing() {
        // The token here comes from the default Firebase app, not the push app.
        newPushToken(FirebaseApp.getInstance())
        shadowOf(Looper.getMainLooper()).idle()
        // Neither the token preference nor a registerDevice call follows from that token.
        assertNull(PreferenceManager.getDefaultSharedPreferences(app).getString("sharedPreferencesToken", null))
        assertTrue(app.backend.calls.none { it.contains("registerDevice") })
    }

    @Test
    fun theSitesLinksOpenTheDeepLinkScreen() {
        // the site: the web domain UrlProvider builds from the default domain
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.portal.example/tools/Inbox?folder=1")).addCategory(Intent.CATEGORY_BROWSABLE)
        // The link is resolved through the manifest's intent filters, with the BROWSABLE category
        // that a browser link carries.
        assertEquals(DeepLinkActivity::class.java.name, app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
    }

    @Test
    fun aDeepLinkScreenGivenANewLinkForwardsThatLink() {
        val link = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://localhost/tools/Inbox"))).setup()
        // newIntent delivers a second link to the same running DeepLinkActivity; the intent it
        // starts carries that new link in its URL extra, not the first link.
        link.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://localhost/tools/Checklist")))
        assertEquals("https://localhost/tools/Checklist", shadowOf(link.get()).nextStartedActivity.getStringExtra("URL"))
    }

    /** The main screen opened from a link, through the deep-link screen, with a signed-in user. */
    private fun openLink(url: String): MainActivity {
        onboardingSeen()
        // Turns on the native checklist, inbox conversation and guest list, so the links open
        // native screens.
        FirebaseRemoteConfig.setRemoteValues(mapOf("native_checklist_enabled" to "true", "native_inbox_conversation_enabled" to "true", "native_guestlist_enabled" to "true"))
        val main = Robolectric.buildActivity(MainActivity::class.java, splashOpens(app)).setup()
        // as the web login reports it
        main.get().mainViewModel.userState.handleUserStatus("true", false)
        // The deep-link screen's started intent is handed to the already running main screen
        // through newIntent.
        val link = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url))).setup().get()
        main.newIntent(shadowOf(link).nextStartedActivity)
        return main.get()
    }

    @Test
    fun aDeepLinkToATaskOpensIt() {
        // Task 7 is put into the backend before the link is opened.
        val store = app.backend.state("tasks") { TaskHandlers.Store() }
        store.tasks[7] = TaskHandlers.Task(7, "Book the venue", "", null, null, 1)
        val main = openLink("https://localhost/tools/ChecklistTask?idTarea=7")
        idleUntil { main.mainViewModel.getCurrentScreen() is TaskDetailFragment }
        // The detail screen alone is not enough: the wait also needs a GET for task 7 among the
        // backend calls.
        idleUntil { app.backend.calls.any { it.startsWith("GET ") && it.contains("checklist/task/7") } }
    }

    @Test
    fun aDeepLinkToAnInboxFolderOpensItAndATappedConversationOpensUntilDeleted() {
        val main = openLink("https://localhost/tools/Inbox?folder=1")
        idleUntil { main.mainViewModel.getCurrentScreen() is InboxHomeFragment }
        // Accepts folder 1 either as a query parameter or as a path segment.
        idleUntil { app.backend.calls.any { it.contains("folder=1") || it.contains("folder/1") } }

        val inbox = main.mainViewModel.getCurrentScreen() as InboxHomeFragment
        // Conversation rows load asynchronously, so the row is looked for only after its text
        // appears.
        idleUntil { inbox.view?.findText("Foto Luz") != null }
        inbox.requireView().findText("Foto Luz")!!.clickRow()
        // the conversation opens, and opening marks it read
        idleUntil { main.mainViewModel.getCurrentScreen() is InboxConversationFragment && app.backend.calls.any { it.startsWith("PATCH") && it.contains("conversations/read") } }
        val conversation = main.mainViewModel.getCurrentScreen() as InboxConversationFragment
        // The delete goes through the toolbar's menu item, as a tap on it would.
        conversation.requireView().findViewById<Toolbar>(R.id.inbox_toolbar).menu.performIdentifierAction(R.id.action_delete, 0)
        // === checks that the same inbox instance is back, not a new one.
        idleUntil { main.mainViewModel.getCurrentScreen() === inbox }
        // The backend's messages state must no longer hold a conversation with id 1.
        assertTrue(app.backend.state("messages") { MessagesHandlers.Store("https://" + app.backend.host) }.conversations.none { it.id == 1 })
    }

    @Test
    fun aLinksTrafficSourceIsReportedByThePageItOpens() {
        val main = openLink("https://localhost/wedding-ideas?appTrackPTrafico=newsletter")
        // Waits for a WebViewFragment whose URL argument contains wedding-ideas, the path of the
        // link.
        idleUntil { (main.mainViewModel.getCurrentScreen() as? WebViewFragment)?.arguments?.getString("WebViewFragment\$Url")?.contains("wedding-ideas") == true }
        val page = main.mainViewModel.getCurrentScreen() as WebViewFragment
        // Robolectric's WebView loads no page, so the client's onPageFinished is called by hand
        // with the fragment's URL.
        val web = shadowOf(page.webView)
        // once loaded, the page is asked for its name and answers
        web.webViewClient.onPageFinished(page.webView, page.arguments?.getString("WebViewFragment\$Url"))
        assertEquals("androidAppUsersProxy.getJSVariable('reduced', reduced);", web.lastEvaluatedJavascript)
        (web.getJavascriptInterface("androidAppUsersProxy") as WebViewJavascriptBridge).getJSVariable("reduced", "ideas")
        // The page's answer "ideas" comes in through the bridge's getJSVariable, and the tracking
        // call pairs it with the link's appTrackPTrafico value, newsletter.
        assertEquals("appTrackPTrafico('ideas', 'newsletter');", web.lastEvaluatedJavascript)
    }

    @Test
    fun aFailedCallReachesItsTracker() {
        // no such task: the detail's call fails, and the app's HTTP client hands it to its tracker
        openLink("https://localhost/tools/ChecklistTask?idTarea=404")
        // Event files are searched anywhere under filesDir, and each must parse as JSON that holds
        // app.execution.exception.type.
        val reports = app.filesDir
        idleUntil {
            reports.walk().any { it.isFile && it.name.startsWith("event") &&
                JSONObject(it.readText()).getJSONObject("app").getJSONObject("execution")
                    .getJSONObject("exception").getString("type").endsWith("ChecklistAPIGetTaskDetailException") }
        }
    }

    /** Signs Ana in as the login screen does, then opens the main screen on the native home. */
    private fun signedInHome(): MainActivity {
        // Turns on the native home and checklist, then adds the account to the auth store before
        // the use case runs.
        onboardingSeen()
        FirebaseRemoteConfig.setRemoteValues(mapOf("native_homescreen_enabled" to "true", "native_checklist_enabled" to "true"))
        app.backend.state("auth") { AuthHandlers.Store() }.accounts.add(AuthHandlers.Account(1, "Ana", "ana@example.com", "secret1", "1", null, null, null))
        // blockingGet waits for the sign-in to finish, so its cookies and session are in place
        // before the splash starts.
        GlobalContext.get().koin.get<AuthenticateUserUseCase>()(AuthenticateUserInput("ana@example.com", "secret1", type = ""), AuthResponse::class).blockingGet()
        val main = Robolectric.buildActivity(MainActivity::class.java, splashOpens(app)).setup().get()
        main.mainViewModel.userState.handleUserStatus("true", false)
        // The native home shows, since native_homescreen_enabled is true.
        idleUntil { main.mainViewModel.getCurrentScreen() is HomeScreenFragment }
        return main
    }

    @Test
    fun aSignedInCouplesHomeCarriesTheirNameAndOpensItsLayers() {
        // getCookie joins the cookies with "; ", and the e-mail is URL-encoded, its @ becoming
        // %40.
        val main = signedInHome()
        // the sign-in's pb_* cookies are the web pages' too
        assertTrue(CookieManager.getInstance().getCookie(UrlProvider.getWebBaseUrl()).split("; ").containsAll(listOf("pb_name=Ana", "pb_mail=ana%40example.com")))
        val home = main.mainViewModel.getCurrentScreen() as HomeScreenFragment
        // Both layers are child fragments of the home, checked by their class's simple name.
        idleUntil { home.childFragmentManager.fragments.map { it.javaClass.simpleName }.containsAll(listOf("LinksLayerFragment", "WizardBottomSheet")) }
        // The initial is the first letter of the account's name, Ana.
        assertEquals("A", home.viewModel.state.userInitial.value)
        // its showing is reported, so tools/main leaves the links layer out from then on
        idleUntil { "home" in app.backend.state("core") { CoreHandlers.Store() }.linksDone }
    }

    @Test
    fun aTaskOfTheHomesChecklistCardOpensItsPage() {
        // Task 7 is in the store before the sign-in, so it can be listed when the home's checklist
        // card loads.
        app.backend.state("tasks") { TaskHandlers.Store() }.tasks[7] = TaskHandlers.Task(7, "Book the venue", "", null, 2, 1)
        val main = signedInHome()
        // A lambda, so each call looks the view up again; the view can be null until the card is
        // shown.
        val rows = { main.findViewById<androidx.recyclerview.widget.RecyclerView?>(net.wellavik.launcher.presentation.ViewIds.checklist_items) }
        idleUntil { rows()?.findViewHolderForAdapterPosition(0) != null }
        rows()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { main.mainViewModel.getCurrentScreen() is TaskDetailFragment }
    }

    @Test
    fun theGuestListImportsThePhonesContacts() {
        // the phone's address book, as its contacts provider answers
        val book = listOf(listOf(1L, "Ana Diaz", Email.CONTENT_ITEM_TYPE, "ana@mail.example"), listOf(1L, "Ana Diaz", Phone.CONTENT_ITEM_TYPE, "099 123 456"))
        // The address book holds two rows for contact 1 under the same name: one an email, one a
        // phone.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, object : ContentProvider() {
            override fun onCreate() = true
            // Every query returns both rows, whatever projection, filter or order it asks for.
            override fun query(uri: Uri, columns: Array<String>?, where: String?, args: Array<String>?, order: String?) =
                MatrixCursor(arrayOf("contact_id", "display_name", "mimetype", "data1")).apply { book.forEach { addRow(it) } }
            // The remaining provider methods answer null or 0.
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, where: String?, args: Array<String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, where: String?, args: Array<String>?) = 0
        })
        val main = openLink("https://localhost/tools/Guests")
        idleUntil { main.mainViewModel.getCurrentScreen() is GuestListFragment }
        val home = main.mainViewModel.getCurrentScreen() as GuestListFragment
        // Opens the add-guest dialog through the toolbar's add action.
        FragmentGuestListBinding.bind(home.requireView()).toolbar.menu.performIdentifierAction(R.id.actionAdd, 0)
        // tap waits past the tap guard; the name text in the dialog's header leads to the import
        // dialog looked up next.
        tap(GuestListHeaderBinding.bind(shown(home, "AddGuestDialogFragment")).info.nameText)
        // the import asks for the contacts permission, which the person grants
        val import = GuestlistScreenBinding.bind(shown(home, "ImportContactsDialogFragment"))
        // The permission is granted on the shadow and then reported to the main screen through
        // onRequestPermissionsResult, since Robolectric shows no permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        main.onRequestPermissionsResult(0, arrayOf(Manifest.permission.READ_CONTACTS), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Measures and lays out the recycler at 1080 by 2000 so it has child rows, then finds the
        // row titled "Ana Diaz"; as a lambda, it lays the recycler out again on each poll.
        val contact = { import.guestRecycler.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0); layout(0, 0, 1080, 2000); (0 until childCount).map(::getChildAt).firstOrNull { it.findViewById<TextView>(R.id.checkTextRowTitle)?.text == "Ana Diaz" } } }
        idleUntil { contact() != null }
        tap(contact()!!)
        // After the contact is picked, tapping the subtitle leads to the guest being saved in the
        // backend.
        tap(import.subtitleText)
        val store = GuestHandlers.store(app.backend)
        idleUntil { store.guests.isNotEmpty() }
        // The single guest merges both rows of contact 1: the name, the email and the phone.
        assertEquals(listOf("Ana Diaz", "ana@mail.example", "099 123 456"), store.guests.values.single().let { listOf(it.name, it.email, it.phone) })
    }

    /**
     * Waits until the child fragment with that tag has a view, then returns it.
     */
    private fun shown(host: Fragment, tag: String): View {
        idleUntil { host.childFragmentManager.findFragmentByTag(tag)?.view != null }
        return host.childFragmentManager.findFragmentByTag(tag)!!.requireView()
    }

    /** Taps a view guarded against repeated taps, once the guard's interval has passed. */
    private fun tap(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        view.performClick()
    }

    private fun menuTitles(main: MainActivity): List<String?> {
        val adapter = main.menuItems.expandableListAdapter
        // Each group is cast to ItemMenu, and its anchor gives the title.
        return (0 until adapter.groupCount).map { (adapter.getGroup(it) as ItemMenu).anchor }
    }

    companion object {
        /** Starts the splash with [intent] and returns the intent of the screen it opens. */
        fun splashOpens(
            app: StandInLauncherApp,
            intent: Intent = Intent(app, SplashScreenActivity::class.java)
        ): Intent {
            // setup takes the splash through create, start and resume, so it begins its work.
            val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, intent).setup().get()
            var next: Intent? = null
            // nextStartedActivity removes the intent it returns, so the intent is kept in next the
            // first time it is non-null.
            idleUntil { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
            return next!!
        }

        /** Runs the main looper until [done], giving the app's background threads time (10 s at most). */
        fun idleUntil(done: () -> Boolean) {
            // 500 rounds of a 20 ms sleep make the 10 s. done is checked after each idle and
            // before the sleep, so a condition that is already met returns without sleeping.
            repeat(500) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return
                Thread.sleep(20)
            }
            // Reached only after all 500 rounds fail.
            throw AssertionError("timed out")
        }
    }
}
