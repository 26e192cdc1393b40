/*
 * Builds MainActivity from the splash's intent inside StandInLauncherApp under Robolectric and
 * checks the shell: the consent dialog, the login dialog on a signed-out tap, a checklist opened
 * through a deep link, and taps on the tab bar. Each test calls openMain first; it sets the remote
 * config flag and the onboarding preference, then builds the activity. openChecklist then seeds a
 * task in the app's backend, signs in through the view model and routes a link through
 * DeepLinkActivity into the main activity as a new intent. tearDown destroys the activity, clears
 * the remote values and closes the app.
 */
package net.wellavik.launcher.presentation.screens.main

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import net.wellavik.launcher.LauncherStartTest.Companion.idleUntil
import net.wellavik.launcher.LauncherStartTest.Companion.splashOpens
import net.wellavik.launcher.StandInLauncherApp
import net.wellavik.launcher.presentation.screens.deeplink.DeepLinkActivity
import net.wellavik.planner.multi.checklist.ViewIds
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.ChecklistFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import stubs.backend.TaskHandlers
import uy.com.casamiento.launcher.R

/** The main shell after the splash: the consent banner, the login dialog, the checklist's ticks and the tab bar. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInLauncherApp::class)
class MainShellTest {

    private val app get() = RuntimeEnvironment.getApplication() as StandInLauncherApp
    /**
     * Null until openMain runs, so main throws if a test reads it before then.
     */
    private var controller: ActivityController<MainActivity>? = null
    private val main get() = controller!!.get()

    @After
    fun tearDown() {
        controller?.destroy()
        FirebaseRemoteConfig.setRemoteValues(emptyMap())
        app.close()
    }

    /** Opens the main screen from the splash (onboarding seen, native checklist on). */
    private fun openMain() {
        FirebaseRemoteConfig.setRemoteValues(mapOf("native_checklist_enabled" to "true"))
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("TutorialActivity\$Show", true).commit()
        // setup takes the activity through create, start and resume with the splash's intent.
        controller = Robolectric.buildActivity(MainActivity::class.java, splashOpens(app)).setup()
    }

    /** Signs in as the web login reports it, and opens the checklist by its link; returns its list, laid out. */
    private fun openChecklist(): RecyclerView {
        // Task 7 is stored before sign-in, so the checklist's load finds it.
        app.backend.state("tasks") { TaskHandlers.Store() }.tasks[7] = TaskHandlers.Task(7, "Book the venue", "", null, 2, 1)
        main.mainViewModel.userState.handleUserStatus("true", false)
        val link = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://localhost/tools/Checklist"))).setup().get()
        // The deep link activity starts another activity; that intent is handed to the running
        // main activity through newIntent.
        controller!!.newIntent(shadowOf(link).nextStartedActivity)
        // Waits until the current screen is a ChecklistFragment whose view has been created.
        idleUntil { (main.mainViewModel.getCurrentScreen() as? ChecklistFragment)?.view != null }
        val list = (main.mainViewModel.getCurrentScreen() as ChecklistFragment).requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        idleUntil { row(list, "Book the venue") != null }
        return list
    }

    private fun row(list: RecyclerView, text: String): View? {
        // An unspecified height lets the list measure to the full height of its rows, and it is
        // then laid out at that size so the rows get child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map(list::getChildAt).firstOrNull { text in texts(it) }
    }

    /**
     * Depth-first texts of visible TextViews; a hidden group hides everything below it.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theConsentBannerShowsAtStartAndTheChecklistOpens() {
        openMain()
        val banner = ShadowDialog.getLatestDialog() as AlertDialog
        // The banner must be the latest dialog, showing and containing the Your privacy text.
        assertTrue(banner.isShowing && "Your privacy" in texts(banner.window!!.decorView))
        banner.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        openChecklist()
    }

    @Test
    fun theFloatingButtonSignedOutOpensTheLoginDialog() {
        openMain()
        main.mainViewModel.userState.handleUserStatus("false", false)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        main.findViewById<View>(R.id.floatingActionButton).performClick()
        assertTrue(main.loginDialog.isShowing())
    }

    @Test
    fun aTickedTaskStaysOnTheChecklist() {
        openMain()
        val list = openChecklist()
        // The tick target is check_container inside the row's narrow_container.
        row(list, "Book the venue")!!.findViewById<View>(ViewIds.narrow_container).findViewById<View>(ViewIds.check_container).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idleUntil { app.backend.calls.any { it.startsWith("PATCH ") && it.contains("tasks/7") } }
        // Further rounds of idling with real 20 ms pauses give any screen change after the PATCH
        // time to happen, so the final check sees a settled shell.
        repeat(25) { idleUntil { true }; Thread.sleep(20) }
        assertTrue(main.mainViewModel.getCurrentScreen() is ChecklistFragment)
    }

    /** The view drawn last at ([x], [y]) of [view]: the one a person sees there. */
    private fun topAt(view: View, x: Float, y: Float): View {
        // Among the visible children whose bounds contain the point, the highest z wins; with
        // equal z the later child wins, because sortedBy keeps the order of equal elements.
        val hit = (view as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty()
            .filter { it.visibility == View.VISIBLE && x >= it.x && x < it.x + it.width && y >= it.y && y < it.y + it.height }
            .sortedBy { it.z }.lastOrNull() ?: return view
        // A child's bounds are in its parent's coordinates, so the point is shifted by the child's
        // offset before the search goes one level down.
        return topAt(hit, x - hit.x, y - hit.y)
    }

    @Test
    fun aTabIsSeenAndATapSelectsIt() {
        openMain()
        val tab = main.tabBar.getTabAt(1)!!.view
        val at = IntArray(2).also { tab.getLocationInWindow(it) }
        val x = at[0] + tab.width / 2f
        val y = at[1] + tab.height / 2f
        // The view found at the tab's centre must be the tab or lie inside it; otherwise something
        // covers the tab.
        assertTrue(generateSequence(topAt(main.window.decorView, x, y)) { it.parent as? View }.contains(tab))
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
        idleUntil { main.mainViewModel.getCurrentTab() == 1 }
    }

    @Test
    fun onceTheMoreMenuHasOpenedAndClosedATapStillSelectsATab() {
        openMain()
        // The panel is opened and closed once before the tap, and the tab must still receive the
        // touch afterwards.
        main.mainViewModel.moreMenu.run { togglePanel(); togglePanel() }
        val tab = main.tabBar.getTabAt(1)!!.view
        val at = IntArray(2).also { tab.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + tab.width / 2f, at[1] + tab.height / 2f, 0))
        }
        idleUntil { main.mainViewModel.getCurrentTab() == 1 }
    }
}
