/*
 * Forwards all snackbar arguments, in order, to customSnackbar on the fragment's view. It returns
 * null when the fragment has no view, such as before onCreateView or after its view is destroyed.
 */
package net.wellavik.planner.ui.extensions

import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import net.wellavik.planner.ui.classes.snackbar.SnackbarAction

fun Fragment.customSnackbar(
    title: String,
    textColorResId: Int? = null,
    backgroundColorResId: Int? = null,
    snackbarAction: SnackbarAction? = null,
    iconResId: Int? = null,
    callback: Snackbar.Callback? = null,
    duration: Int = Snackbar.LENGTH_SHORT
): Snackbar? = view?.customSnackbar(
    title,
    textColorResId,
    backgroundColorResId,
    snackbarAction,
    iconResId,
    callback,
    duration
)
