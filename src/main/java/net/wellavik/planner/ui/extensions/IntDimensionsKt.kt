/*
 * Converts dp to pixels, rounding up: 3 at density 2.625 gives 7.875, so 8.
 */
package net.wellavik.planner.ui.extensions

import android.content.res.Resources
import kotlin.math.ceil

fun Int.dpToPx(): Int = ceil(this * Resources.getSystem().displayMetrics.density).toInt()
