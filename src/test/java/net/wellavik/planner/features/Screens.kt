package net.wellavik.planner.features

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * An activity to show the feature dialogs on, as the app's screens do; a second passes first, since
 * the app's click guard (OnSafeClickListener) takes no click in the first second of the clock.
 */
fun hostActivity(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    .also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }

/**
 * Runs the main looper, 50 ms of its clock at a time, until [done] holds: work handed to Rx's io
 * threads (and the vendor search's debounce) comes back to the main thread meanwhile.
 */
fun waitUntil(done: () -> Boolean) {
    // The limit is wall-clock time, since the io threads run in real time; the looper's clock only
    // moves 50 ms per pass.
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        if (System.currentTimeMillis() > end) throw AssertionError("timed out")
        // Gives the io threads real time to post their results before the looper runs them.
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
}
