package net.wellavik.planner.features

import android.app.Activity
import android.app.Instrumentation
import android.os.Bundle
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
 * [activity] as the system brings it back after ending the app's process: from its saved state, with
 * its fragments made again through their no-argument constructors and no view model kept.
 */
fun restoredActivity(activity: Activity): AppCompatActivity {
    val saved = Bundle().also { Instrumentation().callActivityOnSaveInstanceState(activity, it) }
    return Robolectric.buildActivity(AppCompatActivity::class.java).setup(saved).get()
}

/**
 * Runs the main looper, 50 ms of its clock at a time, until [done] holds: work handed to Rx's io
 * threads (and the vendor search's debounce) comes back to the main thread meanwhile.
 */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        if (System.currentTimeMillis() > end) throw AssertionError("timed out")
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
}
