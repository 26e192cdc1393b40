package net.wellavik.libraries.android.extensions

import android.app.Activity
import android.util.DisplayMetrics

/**
 * Sets the activity title, which accessibility services read out as the label.
 */
fun Activity.accessibilityLabel(label: String) {
    setTitle(label)
}

fun Activity.screenWidth(): Int {
  val displayMetrics = DisplayMetrics()
  // getMetrics reports the app's usable display area, which can exclude system bars.
  windowManager.defaultDisplay.getMetrics(displayMetrics)
  return displayMetrics.widthPixels
}

fun Activity.screenHeight(): Int {
  val displayMetrics = DisplayMetrics()
  windowManager.defaultDisplay.getMetrics(displayMetrics)
  return displayMetrics.heightPixels
}
