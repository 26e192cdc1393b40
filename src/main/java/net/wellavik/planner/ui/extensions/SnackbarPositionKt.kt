package net.wellavik.planner.ui.extensions

import com.google.android.material.snackbar.Snackbar

/**
 * This extension function will place the snackbar at the custom position
 */
fun Snackbar.showInCustomPosition(heightInDp: Float) {
    with(view) {
        val currentTranslation = translationY
        // The value is used unconverted, so the shift is in pixels despite the dp name.
        val heightInPx = heightInDp
        translationY = currentTranslation - heightInPx
    }
    // The translation is set before showing, so the Snackbar appears already shifted up.
    show()
}
