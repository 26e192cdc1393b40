package net.wellavik.planner.features.gallery.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import net.wellavik.libraries.android.extensions.hide
import net.wellavik.libraries.android.extensions.show
import net.wellavik.planner.features.gallery.adapters.GalleryPagerAdapter
import net.wellavik.planner.features.gallery.databinding.GalleryScreenBinding
import net.wellavik.planner.features.gallery.fragments.GalleryVideoFragment
import net.wellavik.planner.features.gallery.models.GalleryItem
import net.wellavik.planner.features.gallery.video.PlaybackListener

/**
 * Full-screen gallery of the items GalleryManager hands over (extra GalleryActivity$GalleryItems),
 * opened at GalleryActivity$GalleryPosition and swiped between. An item whose mode is "advanced"
 * shows its title and description in the top bar; the others only a close button. While a video
 * plays its controls are hidden, and so is the rest of the screen's chrome.
 */
internal class GalleryActivity : AppCompatActivity(), PlaybackListener {

    enum class Mode { SIMPLE, ADVANCED }

    private lateinit var binding: GalleryScreenBinding
    private lateinit var items: List<GalleryItem>
    private lateinit var adapter: GalleryPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GalleryScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra gives an empty list, so the pager has no pages and showItem receives no
        // item.
        items = intent.getParcelableArrayListExtra<GalleryItem>(EXTRA_ITEMS).orEmpty()
        adapter = GalleryPagerAdapter(this, items)
        binding.closeButton.setOnClickListener { finish() }
        // The top bar's own close control and the screen's close button both end the activity.
        binding.topBar.onClose = { finish() }
        binding.pager.adapter = adapter
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                showItem(position)
                // The page's fragment exists once the pager has laid it out; a video starts then.
                binding.pager.post { (adapter.findFragment(position) as? GalleryVideoFragment)?.startPlayback() }
            }
        })
        // Called after the page callback is registered, so selecting the start page also runs
        // showItem. The false argument skips the scroll animation.
        binding.pager.setCurrentItem(intent.getIntExtra(EXTRA_POSITION, 0), false)
    }

    /**
     * Matches mode case-insensitively against the enum names, so "advanced" and "ADVANCED" both
     * give ADVANCED. A null item, a null mode or any other string gives SIMPLE.
     */
    private fun modeOf(item: GalleryItem?) =
        Mode.values().firstOrNull { it.name.equals(item?.mode, ignoreCase = true) } ?: Mode.SIMPLE

    private fun showItem(position: Int) {
        val item = items.getOrNull(position)
        when (modeOf(item)) {
            Mode.ADVANCED -> binding.topBar.apply {
                title = item?.title
                subtitle = item?.description
            }
            else -> binding.topBar.apply {
                hideTitle()
                hideSubtitle()
            }
        }
        // Every page change resets the screen to its not-playing look, including the previous
        // page's playing state.
        setPlaying(false)
    }

    override fun setPlaying(playing: Boolean) {
        val mode = modeOf(items.getOrNull(binding.pager.currentItem))
        // When not playing, an ADVANCED item shows the content group and a SIMPLE one shows the
        // close button. While playing, both are hidden.
        binding.contentGroup.visibility = if (!playing && mode == Mode.ADVANCED) View.VISIBLE else View.GONE
        if (!playing && mode != Mode.ADVANCED) binding.closeButton.show() else binding.closeButton.hide()
    }

    companion object {
        const val EXTRA_ITEMS = "GalleryActivity\$GalleryItems"
        const val EXTRA_POSITION = "GalleryActivity\$GalleryPosition"
    }
}
