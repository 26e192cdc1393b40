package net.wellavik.planner.ui.extensions

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar
import net.wellavik.planner.ui.classes.snackbar.SnackbarAction

/**
 * Anchors on the activity's content view. Returns null when there is no window or content view.
 */
fun Activity.customSnackbar(
    title: String,
    iconResId: Int? = null,
    tintResId: Int? = null,
    action: SnackbarAction? = null,
    backgroundResId: Int? = null,
    callback: Snackbar.b? = null,
    duration: Int = -1
): Snackbar? = window?.decorView
    ?.findViewById<View>(android.R.id.content)
    ?.buildCustomSnackbar(title, iconResId, tintResId, action, backgroundResId, callback, duration)

fun Activity.showSnackbar(
    titleResId: Int,
    tintResId: Int? = null,
    action: SnackbarAction? = null,
    callback: Snackbar.b? = null,
    duration: Int = -1
): Unit? {
    // Icon and background are always null on this path.
    val title = getString(titleResId)
    val snackbar = customSnackbar(title, null, tintResId, action, null, callback, duration)

    // Unit when shown, null when no snackbar could be built.
    return snackbar?.P()
}
