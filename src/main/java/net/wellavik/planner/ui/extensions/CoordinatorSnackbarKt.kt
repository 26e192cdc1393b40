/*
 * Creates a Material Snackbar on a CoordinatorLayout but does not show it. Each optional text
 * color, background tint, icon, action and callback is applied only when its argument is non-null.
 */
package net.wellavik.planner.ui.extensions

import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.planner.ui.DimenIds
import net.wellavik.planner.ui.classes.snackbar.SnackbarAction

/**
 * Builds a [Snackbar] with optional text color, background color, start icon, action and callback.
 */
fun CoordinatorLayout.customSnackbar(
    title: String,
    textColorResId: Int? = null,
    backgroundColorResId: Int? = null,
    snackbarAction: SnackbarAction? = null,
    iconResId: Int? = null,
    callback: Snackbar.Callback? = null,
    duration: Int = Snackbar.LENGTH_SHORT
): Snackbar = Snackbar.make(this, title, duration).apply {
    textColorResId?.let {
        val textColor = context.getColorCompat(it)

        // Both text color and icon use the snackbar's own text view. If that view is missing or is
        // not a TextView, the step is silently skipped.
        val tv = view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as? TextView
        tv?.setTextColor(textColor)
    }

    backgroundColorResId?.let {
        val backgroundColor = context.getColorCompat(it)

        setBackgroundTint(backgroundColor)
    }

    iconResId?.let {
        val tv = view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as? TextView

        tv?.apply {
            val iconInt = it

            // The icon goes in the left slot at its intrinsic size, spaced from the text by a
            // dimension resource.
            setCompoundDrawablesWithIntrinsicBounds(iconInt, 0, 0, 0)
            compoundDrawablePadding = this@customSnackbar.resources.getDimensionPixelOffset(DimenIds.snackbarIconPadding)
        }
    }

    // The button label comes from the resource id, and a click runs the action's lambda.
    snackbarAction?.let { action ->
        setAction(action.titleResId) { action.action() }
    }

    callback?.let { addCallback(it) }
}
