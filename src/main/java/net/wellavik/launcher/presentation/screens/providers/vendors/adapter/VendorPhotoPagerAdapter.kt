package net.wellavik.launcher.presentation.screens.providers.vendors.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import net.wellavik.launcher.databinding.VendorPhotoPagerItemBinding
import net.wellavik.libraries.lib_design_system.extension.visibleIf
import net.wellavik.planner.ui.extensions.loadUrl
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

/**
 * Adapter for the photo display pager in the vendor preview section
 *
 * Displays list of vendor photos in a swipeable pager with support for
 * an optional label/icon shown on the last item.
 *
 * @param urlList List of photo URLs to display (required)
 * @param lastLabel Optional text label to show on last item
 * @param lastIconUrl Optional icon URL for last item overlay
 * @param onLastClick Optional action invoked when a page is clicked
 */
class VendorPhotoPagerAdapter(
    private val urlList: List<String>,
    private val lastLabel: String?,
    private val lastIconUrl:String?,
    private val onLastClick: (() -> Unit)?
    ) : PagerAdapter() {

    // Layout inflater created on first use and shared across all view instances
    private lateinit var layoutInflater: LayoutInflater
    /**
     * Returns the total number of items in the pager
     */
    override fun getCount(): Int {
        // Every URL becomes one page; the last-item overlay needs at least one URL.
        return urlList.size
    }
    /**
     * Checks if a view was created from a key object
     *
     * @param view Object to check
     * @param anotherView Possible key object (from instantiateItem)
     * @return true if view matches the key
     */
    override fun isViewFromObject(view: View, anotherView: Any): Boolean {
        // The key returned by instantiateItem is the page view itself, so identity comparison is
        // enough.
        return view === anotherView
    }
    /**
     * Creates and returns the view for a specific page position
     *
     * Binds the photo URL and shows the last-item label and icon
     * on the last position when both are provided.
     *
     * @param container ViewGroup to hold the created view
     * @param position Position of the page in the adapter
     * @return The inflated View for the given position
     */
    override fun instantiateItem(container: ViewGroup, position: Int): View {
        // Initialize layout inflater once and reuse across all instantiateItem calls
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(container.context)
        }

        // attachToRoot is true because the pager expects instantiateItem to add the page to the
        // container.
        val binding =
            VendorPhotoPagerItemBinding.inflate(layoutInflater, container, true)


        bindItem(binding, urlList[position], position == urlList.size - 1)

        return binding.root
    }

    private fun bindItem(
        binding: VendorPhotoPagerItemBinding,
        url: String,
        isLast: Boolean
    ) {
        binding.image.loadUrl(
            url = url,
        )

        // The overlay shows only on the last page and only when both label and icon are non-null.
        binding.lastContainer.visibleIf(isLast && lastLabel!=null && lastIconUrl !=null)

        binding.lastText.text = lastLabel
        binding.lastIcon.loadUrl(
            url = lastIconUrl,
        )

        // The click listener is set on every page, not only the last one.
        binding.root.setSafeOnClickListener {
            onLastClick?.invoke()
        }
    }

    /**
     * Removes the view from container when the page is no longer needed
     *
     * @param collection ViewGroup holding the page view
     * @param position Position of the page being destroyed
     * @param view Object representing the page (cast from instantiateItem return)
     */
    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        // The key is always the View returned by instantiateItem, so the cast holds.
        collection.removeView(view as View)
    }
}
