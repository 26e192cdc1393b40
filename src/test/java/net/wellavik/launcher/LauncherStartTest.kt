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

/** The start: the splash's choice of the next screen, and the main shell it opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInLauncherApp::class)
class LauncherStartTest {

    private val app get() = RuntimeEnvironment.getApplication() as StandInLauncherApp

    @Before
    fun setUp() = FirebaseRemoteConfig.setRemoteValues(emptyMap())

    @After
    fun tearDown() = app.close()

    private fun onboardingSeen() =
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("TutorialActivity\$Show", true).commit()

    @Test
    fun coldStartOpensTheMainScreenOnItsFirstTab() {
        onboardingSeen()
        // the native home is the first tab's screen when Remote Config turns it on; else the web home
        FirebaseRemoteConfig.setRemoteValues(mapOf("native_homescreen_enabled" to "true"))
        // a signed-in couple's home carries their name
        app.backend.state("home") { HomeHandlers.HomeStore("https://" + app.backend.host, app.backend.state("tasks") { TaskHandlers.Store() }) }
            .profile["ownerName"] = "Ana"
        val next = splashOpens(app)
        assertEquals(MainActivity::class.java.name, next.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idleUntil { main.mainViewModel.getCurrentScreen() != null }
        assertEquals(0, main.mainViewModel.getCurrentTab())
        assertEquals("HomeScreenFragment", main.mainViewModel.getCurrentScreen()!!.javaClass.simpleName)
    }

    @Test
    fun belowTheMinimumVersionTheUpdateLayerOpens() {
        onboardingSeen()
        FirebaseRemoteConfig.setRemoteValues(mapOf("upgrade_minimum_version" to "99.0.0"))
        assertEquals(UpgradeLayerActivity::class.java.name, splashOpens(app).component?.className)
    }

    @Test
    fun onboardingOpensUntilItHasBeenSeen() {
        assertEquals(OnBoardingActivity::class.java.name, splashOpens(app).component?.className)
    }

    @Test
    fun moreMenuListsTheItemsOfTheBackend() {
        onboardingSeen()
        val main = Robolectric.buildActivity(MainActivity::class.java, splashOpens(app)).setup().get()
        idleUntil { (main.menuItems.expandableListAdapter?.groupCount ?: 0) > 0 }
        assertEquals(listOf("Messages", "My wedding", "Help"), menuTitles(main))
    }

    /** The main screen opened from a link, through the deep-link screen, with a signed-in user. */
    private fun openLink(url: String): MainActivity {
        onboardingSeen()
        FirebaseRemoteConfig.setRemoteValues(mapOf("native_checklist_enabled" to "true", "native_inbox_conversation_enabled" to "true"))
        val main = Robolectric.buildActivity(MainActivity::class.java, splashOpens(app)).setup()
        // as the web login reports it
        main.get().mainViewModel.userState.handleUserStatus("true", false)
        val link = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url))).setup().get()
        main.newIntent(shadowOf(link).nextStartedActivity)
        return main.get()
    }

    @Test
    fun aDeepLinkToATaskOpensIt() {
        val store = app.backend.state("tasks") { TaskHandlers.Store() }
        store.tasks[7] = TaskHandlers.Task(7, "Book the venue", "", null, null, 1)
        val main = openLink("https://localhost/tools/ChecklistTask?idTarea=7")
        idleUntil { main.mainViewModel.getCurrentScreen() is TaskDetailFragment }
        idleUntil { app.backend.calls.any { it.startsWith("GET ") && it.contains("checklist/task/7") } }
    }

    @Test
    fun aDeepLinkToAnInboxFolderOpensIt() {
        val main = openLink("https://localhost/tools/Inbox?folder=2")
        idleUntil { main.mainViewModel.getCurrentScreen() is InboxHomeFragment }
        idleUntil { app.backend.calls.any { it.contains("folder=2") || it.contains("folder/2") } }
    }

    @Test
    fun aFailedCallReachesItsTracker() {
        // no such task: the detail's call fails, and the app's HTTP client hands it to its tracker
        openLink("https://localhost/tools/ChecklistTask?idTarea=404")
        val reports = app.filesDir
        idleUntil {
            reports.walk().any { it.isFile && it.name.startsWith("event") &&
                JSONObject(it.readText()).getJSONObject("app").getJSONObject("execution")
                    .getJSONObject("exception").getString("type").endsWith("ChecklistAPIGetTaskDetailException") }
        }
    }

    /** Signs Ana in as the login screen does, then opens the main screen on the native home. */
    private fun signedInHome(): MainActivity {
        onboardingSeen()
        FirebaseRemoteConfig.setRemoteValues(mapOf("native_homescreen_enabled" to "true", "native_checklist_enabled" to "true"))
        app.backend.state("auth") { AuthHandlers.Store() }.accounts.add(AuthHandlers.Account(1, "Ana", "ana@example.com", "secret1", "1", null, null, null))
        GlobalContext.get().koin.get<AuthenticateUserUseCase>()(AuthenticateUserInput("ana@example.com", "secret1", type = ""), AuthResponse::class).blockingGet()
        val main = Robolectric.buildActivity(MainActivity::class.java, splashOpens(app)).setup().get()
        main.mainViewModel.userState.handleUserStatus("true", false)
        idleUntil { main.mainViewModel.getCurrentScreen() is HomeScreenFragment }
        return main
    }

    @Test
    fun aSignedInCouplesHomeCarriesTheirNameAndOpensItsLayers() {
        val main = signedInHome()
        // the sign-in's pb_* cookies are the web pages' too
        assertTrue(CookieManager.getInstance().getCookie(UrlProvider.getWebBaseUrl()).split("; ").containsAll(listOf("pb_name=Ana", "pb_mail=ana%40example.com")))
        val home = main.mainViewModel.getCurrentScreen() as HomeScreenFragment
        idleUntil { home.childFragmentManager.fragments.map { it.javaClass.simpleName }.containsAll(listOf("LinksLayerFragment", "WizardBottomSheet")) }
        assertEquals("A", home.viewModel.state.userInitial.value)
        // its showing is reported, so tools/main leaves the links layer out from then on
        idleUntil { "home" in app.backend.state("core") { CoreHandlers.Store() }.linksDone }
    }

    @Test
    fun aTaskOfTheHomesChecklistCardOpensItsPage() {
        app.backend.state("tasks") { TaskHandlers.Store() }.tasks[7] = TaskHandlers.Task(7, "Book the venue", "", null, 2, 1)
        val main = signedInHome()
        val rows = { main.findViewById<androidx.recyclerview.widget.RecyclerView?>(net.wellavik.launcher.presentation.ViewIds.checklist_items) }
        idleUntil { rows()?.findViewHolderForAdapterPosition(0) != null }
        rows()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { main.mainViewModel.getCurrentScreen() is TaskDetailFragment }
    }

    private fun menuTitles(main: MainActivity): List<String?> {
        val adapter = main.menuItems.expandableListAdapter
        return (0 until adapter.groupCount).map { (adapter.getGroup(it) as ItemMenu).anchor }
    }

    companion object {
        /** Starts the splash with [intent] and returns the intent of the screen it opens. */
        fun splashOpens(
            app: StandInLauncherApp,
            intent: Intent = Intent(app, SplashScreenActivity::class.java)
        ): Intent {
            val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, intent).setup().get()
            var next: Intent? = null
            idleUntil { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
            return next!!
        }

        /** Runs the main looper until [done], giving the app's background threads time (10 s at most). */
        fun idleUntil(done: () -> Boolean) {
            repeat(500) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return
                Thread.sleep(20)
            }
            throw AssertionError("timed out")
        }
    }
}
