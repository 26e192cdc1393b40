/*
 * Shows a SUCCESSFUL banner in an empty FrameLayout and checks its placement and text once the
 * main looper has run.
 */
package net.wellavik.notifications

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SnackBarManagerTest {

    @Test
    fun bannerIsAddedJustOffItsEdgeWithItsText() {
        val context = RuntimeEnvironment.getApplication()
        val container = FrameLayout(context)
        val banner = SnackBarManager.showBanner(SnackBarManager.ShowRequest(container, "Saved", BannerView.BannerType.SUCCESSFUL))
        ShadowLooper.idleMainLooper()
        val height = context.resources.getDimension(R.dimen.banner_successful_height).toInt()
        val params = banner.layoutParams as FrameLayout.LayoutParams
        assertEquals(banner, container.getChildAt(0))
        assertEquals(Gravity.TOP, params.gravity)
        // The banner sits at the top with a top margin one pixel above minus its height: a 48 px
        // height gives -47, so a single pixel of it lies inside the container.
        assertEquals(-height + 1, params.topMargin)
        assertEquals("Saved", banner.findViewById<TextView>(R.id.successfulText).text.toString())
    }
}
