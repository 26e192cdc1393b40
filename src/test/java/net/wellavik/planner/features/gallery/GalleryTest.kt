/*
 * Exercises the gallery feature at a fixed phone size. The first test feeds GalleryManager the
 * base64 JSON events a web page would send, follows the activity it starts, and swipes from the
 * tapped photo to a playing video. The other tests build page fragments directly. In one, the
 * embedded video's web view answers a geolocation prompt. In the other, a photo, a tour and an
 * embedded video are recreated with their activity.
 */
package net.wellavik.planner.features.gallery

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.exoplayer2.ui.PlayerView
import net.wellavik.launcher.environment.interfaces.PreferenceStore
import net.wellavik.launcher.environment.interfaces.StringResolver
import net.wellavik.launcher.environment.providers.UrlProvider
import net.wellavik.planner.features.gallery.activities.GalleryActivity
import net.wellavik.planner.features.gallery.fragments.EmbeddedVideoFragment
import net.wellavik.planner.features.gallery.fragments.GalleryImageFragment
import net.wellavik.planner.features.gallery.fragments.GalleryVideoFragment
import net.wellavik.planner.features.gallery.fragments.TourFragment
import net.wellavik.planner.features.gallery.managers.GalleryManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uy.com.casamiento.launcher.R
import java.io.File

/**
 * The qualifiers fix the screen at 411 by 891 dp, so layouts measure the same on every run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GalleryTest {

    /**
     * Turns a JSON payload into base64 text, the form in which handleEvent is given it here.
     */
    private fun encoded(json: String) = Base64.encodeToString(json.toByteArray(), Base64.DEFAULT)

    /**
     * Idles the main looper, then checks; 200 tries with 20 ms sleeps allow about four seconds
     * before failing with what was awaited.
     */
    private fun waitUntil(what: String, done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    @Test
    fun aGalleryOfTwoImagesAndAVideoOpensAtTheTappedItemAndSwipes() {
        val web = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val manager = GalleryManager()
        val video = "https://localhost/videos/first-dance.mp4"
        // The items sit at positions 0 to 2, and the third is the video whose URL the player must
        // end up playing.
        manager.handleEvent(
            "GALLERY",
            encoded(
                """[{"type": "photo", "url": "https://localhost/a.jpg", "position": 0, "title": "Church"},
                    {"type": "photo", "url": "https://localhost/b.jpg", "position": 1, "title": "Garden"},
                    {"type": "videorama", "url": "$video", "position": 2, "title": "First dance"}]"""
            ),
            web
        )

        // The web page reports the tapped item; the manager listens for taps once it has subscribed.
        waitUntil("the gallery to open") {
            // Sent again on every poll, since a single send could arrive before the manager
            // subscribes.
            manager.handleEvent("GALLERY_ITEM", encoded("1"), web)
            // peek leaves the started intent in place for nextStartedActivity below.
            shadowOf(web).peekNextStartedActivity() != null
        }
        // The gallery is launched from the exact intent the manager started.
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, shadowOf(web).nextStartedActivity).setup().get()
        val pager = gallery.findViewById<ViewPager2>(R.id.gallery_pager)
        assertEquals(3, pager.adapter!!.itemCount)
        // The pager opens at 1, the index sent in GALLERY_ITEM, not at the first item.
        assertEquals(1, pager.currentItem)
        // FragmentStateAdapter tags each page "f" plus its item id, so "f1" is the second page
        // when ids are positions.
        waitUntil("the image") { gallery.supportFragmentManager.findFragmentByTag("f1") is GalleryImageFragment }

        // Passing true scrolls smoothly to the video at index 2, as a swipe would.
        pager.setCurrentItem(2, true)
        // Playback has begun once the page's PlayerView holds a player with playWhenReady set.
        waitUntil("the video playing") {
            val page = gallery.supportFragmentManager.findFragmentByTag("f2") as? GalleryVideoFragment
            page?.view?.findViewById<PlayerView>(R.id.gallery_player_view)?.player?.playWhenReady == true
        }
        val player = gallery.findViewById<PlayerView>(R.id.gallery_player_view).player!!
        // The player's current item must be the video URL from the JSON.
        assertEquals(video, player.currentMediaItem?.playbackProperties?.uri.toString())
    }

    /** An embedded video's page, which is not on the app's domain, is refused the location. */
    @Test
    fun anEmbeddedVideosPageIsRefusedTheLocation() {
        // as MainApplication.initEnvironment, with the default domain
        UrlProvider.initialize(object : PreferenceStore {
            // Every preference read returns its default, so UrlProvider uses the default domain.
            override fun getString(key: String, defaultValue: String?) = defaultValue
        }, object : StringResolver {
            override fun getString(id: Int) = ""
        }, 0)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = EmbeddedVideoFragment.newInstance("https://video.example.com/embed/first-dance")
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        var allowed: Boolean? = null
        // The chrome client is asked directly about an origin outside the app's domain, and the
        // callback records its answer.
        shadowOf(page.requireView().findViewById<WebView>(R.id.gallery_web_view)).webChromeClient!!
            .onGeolocationPermissionsShowPrompt("https://video.example.com") { _, allow, _ -> allowed = allow }
        // Comparing with false also fails if the callback never ran and allowed stayed null.
        assertEquals(false, allowed)
    }

    /** Rotated, a photo, a tour and an embedded video still show what they were made for. */
    @Test
    fun galleryPagesTheSystemRecreatesKeepTheirItems() {
        // var, because recreate hands back the controller for the new activity.
        var host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // A real 40 by 30 PNG lets both the photo and the tour screenshot decode from a file URI.
        val photo = File(host.get().cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val tour = "https://tour.example.com/garden"
        val video = "https://video.example.com/embed/first-dance"
        // Each fragment gets a tag in one commit so it can be found again after recreation.
        host.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, GalleryImageFragment.newInstance(Uri.fromFile(photo).toString()), "photo")
            .add(android.R.id.content, TourFragment.newInstance(tour, Uri.fromFile(photo).toString()), "tour")
            .add(android.R.id.content, EmbeddedVideoFragment.newInstance(video), "video")
            .commitNow()

        // The activity is destroyed and rebuilt from its saved state, so each page must rebuild
        // itself from what it saved.
        host = host.recreate()
        // The !! fails at once if a tagged fragment did not come back.
        val page = { tag: String -> host.get().supportFragmentManager.findFragmentByTag(tag)!!.requireView() }
        waitUntil("the photo and the tour's screenshot") {
            page("photo").findViewById<View>(R.id.gallery_image).visibility == View.VISIBLE &&
                page("tour").findViewById<View>(R.id.gallery_tour_screenshot).visibility == View.VISIBLE
        }
        // Tapping the tour image starts an activity that carries the tour URL.
        page("tour").findViewById<View>(R.id.gallery_tour_image).performClick()
        // \$ escapes the dollar sign, so the extra key is literally ExternalActivity$Url.
        assertEquals(tour, shadowOf(host.get()).nextStartedActivity.getStringExtra("ExternalActivity\$Url"))
        // lastLoadData holds what the web view was given through loadData, which must still embed
        // the video URL.
        assertTrue(video in shadowOf(page("video").findViewById<WebView>(R.id.gallery_web_view)).lastLoadData.data)
    }
}
