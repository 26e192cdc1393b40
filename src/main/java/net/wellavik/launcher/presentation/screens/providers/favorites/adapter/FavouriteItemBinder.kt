/*
 * Fills one recycled row view that contains three alternative layouts (header, item and footer),
 * showing only the one that fits the row's position and binding it from a Favourite. bind looks
 * the layouts up again on every call, picks the branch from position and count, and prints and
 * swallows any exception. Item cards are sized from the screen width once per binder, and the
 * booked banner is shown only when booked is true.
 */
package net.wellavik.launcher.presentation.screens.providers.favorites.adapter

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import net.wellavik.launcher.MainApplication
import net.wellavik.launcher.presentation.core.view.ImageViewCenterCropRoundedCorners
import net.wellavik.launcher.presentation.screens.providers.FavouritesView
import net.wellavik.launcher.presentation.screens.providers.favorites.model.FavouriteGroup
import net.wellavik.libraries.android.extensions.getMipmapResourceId
import uy.com.casamiento.launcher.R

class FavouriteItemBinder(private val itemView: View?) {

    /**
     * 0 means not yet computed; getItemWidth fills it on first use and keeps it for this binder.
     */
    private var cachedWidth: Int = 0
    private var headerLayout: ConstraintLayout? = null
    private var defaultLayout: ConstraintLayout? = null
    private var footerLayout: FrameLayout? = null

    fun bind(item: FavouriteGroup.Favourite?, position: Int, count: Int, presenter: FavouritesView?) {
        try {
            findViews()
            // Position 0 is checked first, so when count is 1 the single row shows as the header;
            // count - 1 is the footer and every position in between is an item.
            when (position) {
                0 -> { showHeader(); bindHeader(item) }
                count- 1 -> { showFooter(); bindFooter(item, presenter) }
                else -> { showDefault(); bindDefaultItem(item) }
            }
        }
        catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun findViews() {
        headerLayout = itemView?.findViewById(R.id.itemHeader)
        defaultLayout = itemView?.findViewById(R.id.itemDefault)
        footerLayout = itemView?.findViewById(R.id.itemFooter)
    }

    /**
     * header.
     */

    private fun showHeader() {
        headerLayout?.visibility = View.VISIBLE
        defaultLayout?.visibility = View.GONE
        footerLayout?.visibility = View.GONE
    }

    private fun bindHeader(item: FavouriteGroup.Favourite?) {
        headerLayout?.findViewById<TextView>(R.id.tvTitle)?.text = item?.sectionTitle
        headerLayout?.findViewById<TextView>(R.id.tvCount)?.text = item?.sectionNumber?.toString()
    }

    /**
     * default.
     */

    private fun showDefault() {
        headerLayout?.visibility = View.GONE
        defaultLayout?.visibility = View.VISIBLE
        footerLayout?.visibility = View.GONE
    }

    private fun bindDefaultItem(item: FavouriteGroup.Favourite?) {

        val background = defaultLayout?.findViewById<FrameLayout>(R.id.containerBackground)
        val imageBackground = defaultLayout?.findViewById<ImageView>(R.id.ivBackground)
        val roundedImage = defaultLayout?.findViewById<ImageViewCenterCropRoundedCorners>(R.id.ivImage)
        val title = defaultLayout?.findViewById<TextView>(R.id.tvTitle)
        val description = defaultLayout?.findViewById<TextView>(R.id.tvDescription)
        val banner = defaultLayout?.findViewById<ConstraintLayout>(R.id.clBooked)

        // Width and height are written into the existing layout params; the height is 65 percent
        // of the width, so a width of 504 gives a height of 327 after truncation.
        background?.layoutParams?.width = getItemWidth()
        background?.layoutParams?.height = (getItemWidth()* .65f).toInt()
        roundedImage?.layoutParams?.width = getItemWidth()
        roundedImage?.layoutParams?.height = (getItemWidth()* .65f).toInt()

        // With no item, or no non-empty image, the placeholder background shows a mipmap icon
        // looked up from item icon and the banner is set at once; otherwise the rounded image is
        // shown and the banner is set by either callback given to the loader.
        if (item == null ||  item.image == null || (item.image.length <= 0)) {
            background?.visibility = View.VISIBLE; roundedImage?.visibility = View.INVISIBLE
            setBookedVisibility(banner, item?.booked)
            imageBackground?.setImageResource(MainApplication.requireApplication().getMipmapResourceId( item?.icon ) )
        } else {
            background?.visibility = View.INVISIBLE; roundedImage?.visibility = View.VISIBLE
            roundedImage?.loadImageWithCallbacks(item.image, { setBookedVisibility(banner, item.booked) }, { setBookedVisibility(banner, item.booked) } )
        }

        title?.text = item?.title
        description?.text = item?.description
    }

    /**
     * footer.
     */

    private fun showFooter() {
        headerLayout?.visibility = View.GONE
        defaultLayout?.visibility = View.GONE
        footerLayout?.visibility = View.VISIBLE
    }

    private fun bindFooter(item: FavouriteGroup.Favourite?, presenter: FavouritesView?) {
        footerLayout?.findViewById<Button>(R.id.btnViewAll).let { button ->
            button?.text = item?.buttonTitle
            // The listener forwards the footer's buttonUrl to the presenter and does nothing when
            // it is null.
            button?.setOnClickListener { item?.buttonUrl?.let { presenter?.removeFavourite(it) } }
        }
    }

    /**
     * banner booked.
     */

    private fun setBookedVisibility(layout: ConstraintLayout?, booked: Boolean?) {
        // Null counts as not booked; the hidden banner uses INVISIBLE, so it keeps its space in
        // the layout.
        layout?.visibility = when (booked == true) {
            true -> View.VISIBLE
            false -> View.INVISIBLE
        }
    }

    /**
     * helpers.
     */

    private fun getItemWidth(): Int {
        if (cachedWidth == 0) {
            // Screen width minus three decoration gaps, then halved: a width of 1080 pixels and a
            // 24 pixel dimension give (1080 - 72) / 2 = 504.
            val containerWidth = MainApplication.requireApplication().resources.displayMetrics.widthPixels -
                (MainApplication.requireApplication().resources.getDimension(R.dimen.vendors_favourites_item_decoration) * 3)
            cachedWidth = (containerWidth.toInt() / 2.0f).toInt()
        }
        return cachedWidth
    }
}
