/*
 * Plays a one-time confetti burst on a KonfettiView, remembering per key in preferences that it
 * was shown so later calls with that key do nothing. showConfetti builds the preference key,
 * checks it, records it, then streams the particles.
 */
package net.wellavik.launcher.presentation.homescreen.widget

import android.content.Context
import android.graphics.Color
import net.wellavik.launcher.commons.data.utils.PrefsHelper
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

internal class ConfettiHelper {
    companion object {

        /**
         * A missing context or key counts as already viewed, so nothing is shown when either is
         * null.
         */
        fun isConfettiViewed(context: Context?, key: String?) =
            if (context != null && key != null) {
                PrefsHelper.getBoolean2(context, key)
            } else {
                true
            }

        fun markConfettiViewed(context: Context?, key: String?) {
            if (context != null && key != null) {
                PrefsHelper.putBoolean(context, key, true)
            }
        }

        fun buildViewedKey(enabled: Boolean, key: String?): String? {
            // For example key "x" with enabled true gives "preferences_confetti_viewed_x";
            // disabled or a null key gives null, which skips the confetti.
            return if (enabled && key != null) "preferences_confetti_viewed_" + key else null
        }

        fun showConfetti(view: KonfettiView?, enabled: Boolean, key: String?) {
            val viewedKey = buildViewedKey(enabled, key)
            if (viewedKey != null && !isConfettiViewed(view?.context, viewedKey)) {
                // Stored before drawing, so the next call with the same key finds it viewed.
                markConfettiViewed(view?.context, viewedKey)
                if (view != null) {
                    view.build().apply {
                        addColors(
                            Color.parseColor("#19B5BC"),
                            Color.parseColor("#FFAC5A"),
                            Color.parseColor("#EAC448"),
                            Color.parseColor("#F76C6F"),
                            Color.parseColor("#48964D")
                        )
                        setDirection(0.0, 359.0)
                        setSpeed(1f, 5f)
                        setFadeOutEnabled(true)
                        setTimeToLive(2500L)
                        addShapes(Shape.RECT, Shape.CIRCLE)
                        addSizes(Size(12))
                        // The emitter spans from 50 px left of the view to 50 px past its right
                        // edge, on the line y = -50, just above the top.
                        setPosition(
                            -50f,
                            view.width + 50f,
                            -50f,
                            -50f
                        )
                        streamFor(150, 2500L)
                    }
                }
            }
        }
    }
}
