/*
 * Supplies ViewPager2 pages for a list of gallery items, picking a fragment class from each item's
 * type string and handing it the item's url. A null list gives zero pages. findFragment looks up
 * pages that already exist through the activity's fragment manager.
 */
package net.wellavik.planner.features.gallery.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import net.wellavik.planner.features.gallery.fragments.EmbeddedVideoFragment
import net.wellavik.planner.features.gallery.fragments.GalleryImageFragment
import net.wellavik.planner.features.gallery.fragments.GalleryVideoFragment
import net.wellavik.planner.features.gallery.fragments.TourFragment
import net.wellavik.planner.features.gallery.models.GalleryItem

internal class GalleryPagerAdapter(
    activity: FragmentActivity,
    private val items: List<GalleryItem>?,
    private val fragmentManager: FragmentManager = activity.supportFragmentManager
) : FragmentStateAdapter(activity) {

    override fun getItemCount() = items?.size ?: 0

    override fun createFragment(position: Int): Fragment = items?.get(position).let { item ->
        val url = item?.url ?: return@let GalleryImageFragment.newInstance(null)
        // Types not listed fall through to the image fragment, and "video" and "videorama" share
        // one fragment class.
        when (item.type) {
            "photo" -> GalleryImageFragment.newInstance(url)
            "video" -> GalleryVideoFragment.newInstance(url)
            "tour" -> TourFragment.newInstance(url, item.screenshot)
            "embedded" -> EmbeddedVideoFragment.newInstance(url)
            "videorama" -> GalleryVideoFragment.newInstance(url)
            else -> GalleryImageFragment.newInstance(url)
        }
    }

    /**
     * Relies on FragmentStateAdapter's "f" plus item id tags, so with default ids page 2 is "f2".
     * Returns null if that page has not been created.
     */
    fun findFragment(position: Int) = fragmentManager.findFragmentByTag("f$position")
}
