/*
 * Activity extensions that set the window title and read the display's pixel size from the default
 * display's metrics, plus aliases that forward to them.
 */
package net.wellavik.libraries.android.extensions

import android.app.Activity
import android.util.DisplayMetrics

fun Activity.accessibilityLabel(label: String) {
    // Only the window title changes.
    setTitle(label)
}

fun Activity.screenWidth(): Int {
  val displayMetrics = DisplayMetrics()
  // getMetrics fills the supplied object in place.
  windowManager.defaultDisplay.getMetrics(displayMetrics)
  return displayMetrics.widthPixels
}

fun Activity.screenHeight(): Int {
  val displayMetrics = DisplayMetrics()
  windowManager.defaultDisplay.getMetrics(displayMetrics)
  return displayMetrics.heightPixels
}

fun Activity.setActivityTitle(title: String) = accessibilityLabel(title)

fun Activity.getScreenWidth(): Int = screenWidth()

fun Activity.getScreenHeight(): Int = screenHeight()

/** The usable width of the display in pixels. */
fun Activity.screenSize(): Int = screenWidth()
