package net.wellavik.launcher.presentation.utils

import android.content.Context
import android.util.DisplayMetrics

class ScreenDensity {
    companion object {

        fun isXhdpiOrHigher(context: Context): Boolean {
            context.resources.run {
                // True at DENSITY_XHIGH (320 dpi) and above.
                return displayMetrics.densityDpi >= DisplayMetrics.DENSITY_XHIGH
            }
        }

        /** A screen at least 600 dp wide on its shorter side counts as a tablet. */
        fun isTablet(context: Context): Boolean =
            context.resources.configuration.smallestScreenWidthDp >= 600

        fun isXhdpiOnly(context: Context): Boolean {
            with(context.resources) {
                // The lower bound is inclusive and the upper bound strict, so densities
                // from 320 up to 479 dpi count.
                if (displayMetrics.densityDpi >= DisplayMetrics.DENSITY_XHIGH &&
                    displayMetrics.densityDpi < DisplayMetrics.DENSITY_XXHIGH) {
                    return true
                }
                return false
            }
        }
    }
}
