/*
 * Animates onboarding pages in a ViewPager: each page is held in place while its imageVP child
 * slides, and both fade according to the swipe offset.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

import android.view.View
import androidx.viewpager.widget.ViewPager
import net.wellavik.planner.multi.onboarding.R
import kotlin.math.abs

object OnBoardingPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // Pages stay in place and fade out to the right; the image keeps sliding with the swipe
        page.translationX = -page.width * position
        // Only the page on the right fades, so position 0.25 gives alpha 0.75; pages at or left of
        // centre stay fully opaque.
        page.alpha = when {
            position >= 1 -> 0f
            position > 0 -> 1 - abs(position)
            position == 0f -> 1f
            else -> 1f
        }

        page.findViewById<View>(R.id.imageVP).apply {
            // Adds the offset back, so the image moves as a normal scroll would while the page
            // itself stays still.
            translationX = page.width * position
            alpha = when {
                // Unlike the page, the image fades the same way on both sides, so position -0.5
                // gives alpha 0.5.
                position <= -1f || position >= 1 -> 0f
                position != 0f -> 1 - abs(position)
                else -> 1f
            }
        }
    }
}
