package net.wellavik.planner.ui.extensions

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar
import net.wellavik.libraries.android.extensions.getColorCompat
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
    callback: Snackbar.Callback? = null,
    duration: Int = -1
): Snackbar? = window?.decorView
    ?.findViewById<View>(android.R.id.content)
    ?.customSnackbar(title, tintResId, backgroundResId, action, iconResId, callback, duration)

fun Activity.showSnackbar(
    titleResId: Int,
    tintResId: Int? = null,
    action: SnackbarAction? = null,
    callback: Snackbar.Callback? = null,
    duration: Int = -1
): Unit? {
    // Icon and background are always null on this path.
    val title = getString(titleResId)
    val snackbar = customSnackbar(title, null, tintResId, action, null, callback, duration)

    // Unit when shown, null when no snackbar could be built.
    return snackbar?.show()
}

/**
 * A snackbar on the activity's content view, not shown yet; the colours are resources, the icon is
 * drawn at the start of the message. Null when there is no content view.
 */
fun Activity.createCustomSnackbar(
    message: String,
    messageColor: Int? = null,
    backgroundColor: Int? = null,
    actionTextColor: Int? = null,
    icon: Int? = null,
    drawableId: Int? = null,
    action: SnackbarAction? = null,
    snackCallback: Snackbar.Callback? = null,
    duration: Int = Snackbar.LENGTH_LONG
): Snackbar? = window?.decorView
    ?.findViewById<View>(android.R.id.content)
    ?.customSnackbar(message, messageColor, backgroundColor, action, icon ?: drawableId, snackCallback, duration)
    ?.apply { actionTextColor?.let { setActionTextColor(context.getColorCompat(it)) } }

/**
 * A snackbar on this view with the given background and text colour resources, not shown yet.
 */
fun View.showCustomSnackbar(
    message: String,
    backgroundRes: Int,
    textColorRes: Int,
    duration: Int = Snackbar.LENGTH_LONG
): Snackbar? = customSnackbar(message, textColorRes, backgroundRes, null, null, null, duration)
