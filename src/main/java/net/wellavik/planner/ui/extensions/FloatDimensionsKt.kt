/*
 * Converts dp to pixels, rounding up: 1.5f at density 2.75 gives 4.125, so 5.
 */
package net.wellavik.planner.ui.extensions

import android.content.res.Resources
import kotlin.math.ceil

fun Float.dpToPx(): Int = ceil(this * Resources.getSystem().displayMetrics.density).toInt()
