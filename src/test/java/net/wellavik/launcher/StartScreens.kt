package net.wellavik.launcher

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.preference.PreferenceManager
import java.io.File
import net.wellavik.launcher.LauncherStartTest.Companion.idleUntil
import net.wellavik.launcher.LauncherStartTest.Companion.splashOpens
import net.wellavik.launcher.presentation.screens.main.MainActivity
import net.wellavik.launcher.presentation.screens.splash.SplashScreenActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start under Robolectric, with the stand-ins up ([StandInLauncherApp]): MainApplication,
 * then the splash and what it opens (onboarding on a first start), then a start with onboarding seen:
 * the splash, the main screen on each of its tabs and its more menu. Each screen reached is drawn to
 * target/screens/<n>-<name>.png. Not a test (surefire's patterns leave it out): run it with
 * `mvn -B -q test -Dtest=StartScreens` or through [main].
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInLauncherApp::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreens {

    /**
     * Read on each use, because each test runs a new application instance.
     */
    private val app get() = RuntimeEnvironment.getApplication() as StandInLauncherApp
    private val out = File("target/screens").apply { mkdirs() }
    /**
     * Numbers the files in the order drawn, so the file names sort as the screens were reached.
     */
    private var count = 0

    @After
    fun tearDown() = app.close()

    @Test
    fun start() {
        draw("splash", Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get())
        // With the onboarding flag unset, this is a first start; the screen is built from the
        // intent's class name, whatever the splash chose.
        val first = splashOpens(app)
        draw("first-start", Robolectric.buildActivity(Class.forName(first.component!!.className).asSubclass(Activity::class.java), first).setup().get())

        // Marks onboarding as seen; committed before the next splashOpens reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("TutorialActivity\$Show", true).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java, splashOpens(app)).setup().get()
        val tabs = main.tabBar
        for (i in 0 until tabs.tabCount) {
            main.selectTab(i)
            // Waits for the view model to show the tab, or the previous tab could be drawn.
            idleUntil { main.mainViewModel.getCurrentTab() == i }
            // A tab titled "Guest List!" gives "main-tab2-guest_list_" at index 2.
            draw("main-tab$i-" + tabs.getTabAt(i)!!.text.toString().lowercase().replace(Regex("[^a-z0-9]+"), "_"), main)
        }
        main.mainViewModel.moreMenu.togglePanel()
        idleUntil { main.mainViewModel.moreMenu.isExpanded() }
        draw("more-menu", main)
    }

    private fun draw(name: String, activity: Activity) {
        // With the condition already met, this only lets queued work settle before the draw.
        idleUntil { true }
        val view = activity.window.decorView
        // createBitmap throws on a zero width or height, which a view not yet laid out has.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Turns count 3 and "splash" into "03-splash.png".
        val file = File(out, "%02d-%s.png".format(++count, name))
        // PNG is lossless, so the quality 100 is ignored.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: $file (${activity.javaClass.simpleName})")
    }

    companion object {
        /** Runs the start outside Maven (the class path and JVM settings of the tests must be given). */
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(StartScreens::class.java)
            result.failures.forEach { println(it.trace) }
            // The exit code lets a calling script tell a failed start (1) from a good one (0).
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
