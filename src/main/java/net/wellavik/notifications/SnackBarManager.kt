/*
 * Places notification views inside a caller's container and starts their animations through the
 * main looper. showSnackBar builds a SnackBarView only while the shared isVisible flag is false,
 * adds it at full width with a top margin one pixel short of its height, and posts its hide.
 * showBanner builds a BannerView from a ShowRequest, pushes it just past the container's edge with
 * a negative margin on the gravity side, and posts its show.
 */
package net.wellavik.notifications

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import net.wellavik.notifications.BannerView.BannerType
import net.wellavik.notifications.BannerView.BannerViewBuilder

object SnackBarManager {

    /**
     * SnackBarView's show and hide read and flip this flag; while it is true, showSnackBar creates
     * nothing and returns null.
     */
    var isVisible = false
        set

    class ShowRequest(
        val viewGroup: FrameLayout,
        val text: String? = null,
        val type: BannerType = BannerType.DEFAULT,
        val gravity: Int = Gravity.TOP,
        val duration: Int = 3000,
        val offset: Int = 1
    )

    fun postOnMainThread(runnable: Runnable?) {
        Handler(Looper.getMainLooper()).post(runnable)
    }

    fun showSnackBar(
        viewGroup: ViewGroup,
        text: String,
        heightDp: Int,
        url: String,
        type: String,
        listener: SnackBarView.ActionListener?
    ): SnackBarView? {
        if (!isVisible) {
            val builder = SnackBarView.SnackBarViewBuilder(viewGroup.context)
                .setText(text)
                .setHeightDp(heightDp)
                .setUrl(url)
                .setType(type)
                .setListener(listener)

            val snackBarView = builder.build()

            // In pixels: with heightDp 50 at a density of 2.0 this is 100, giving a top margin of
            // 99.
            val heightPx = snackBarView.heightDp

            val params = FrameLayout.LayoutParams(MATCH_PARENT, heightPx)
            params.setMargins(0, heightPx - 1, 0, 0)

            viewGroup.addView(snackBarView, params)

            postOnMainThread(HideRunnable(snackBarView))

            viewGroup.layoutParams.height = heightPx

            return snackBarView
        }
        return null
    }

    fun showBanner(input: ShowRequest): BannerView {
        val context = input.viewGroup.context
        val builder = BannerViewBuilder(context)
            .setText(input.text)
            .setGravity(input.gravity)
            .setType(input.type)
            .setDuration(input.duration)
            .setOffset(input.offset)
        val banner = builder.build()

        val heightPx = banner.heightDp
        val params = FrameLayout.LayoutParams(MATCH_PARENT, heightPx)
        params.gravity = banner.gravity
        // For a 100-pixel banner, TOP sets a top margin of -99 and BOTTOM sets a bottom margin of
        // -99; any other gravity keeps zero margins.
        if (banner.gravity == Gravity.TOP) params.setMargins(0, -heightPx + 1, 0, 0)
        else if (banner.gravity == Gravity.BOTTOM) params.setMargins(0, 0, 0, -heightPx + 1)

        input.viewGroup.addView(banner, params)

        // show runs in a later message on the main looper rather than inside this call.
        postOnMainThread(RevealRunnable(banner))
        return banner
    }

    private class HideRunnable(
        private val snackBar: SnackBarView
    ) : Runnable {
        override fun run() {
            snackBar.hide()
        }
    }

    private class RevealRunnable(
        private val banner: BannerView
    ) : Runnable {
        override fun run() {
            banner.show()
        }
    }
}
