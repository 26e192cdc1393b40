/*
 * Compound view for the card's album state. It inflates its layout into itself, wires the button
 * and the list to its own adapter, and exposes the text, image and item setters that the card
 * holder calls. Item updates go through set, which replaces the adapter's list and then notifies
 * it.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewholder.layouts.album

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.domain.homescreen.guest.GuestsAppItemEntity
import net.wellavik.launcher.presentation.DimenRes
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.planner.ui.extensions.addSpaceBetweenItems
import net.wellavik.planner.ui.extensions.loadUrl

class GuestsAppAlbumLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayoutCompat(context, attrs, defStyle) {

    private val layout = LayoutIds.GUESTS_APP_ALBUM
    var buttonAction: (() -> Unit)? = null
    /**
     * Although it is lazy, it is first touched in init when the list is wired, so it is created
     * during construction.
     */
    val adapter: GuestsAppAlbumAdapter by lazy {
        GuestsAppAlbumAdapter()
    }

    init {
        tag = layout
        View.inflate(context, layout, this)
        // The listener reads buttonAction at click time, so an action assigned later still runs.
        findViewById<TextView?>(ViewIds.GUESTS_ALBUM_BUTTON_LAYOUT)?.setOnClickListener { buttonAction?.invoke() }
        findViewById<RecyclerView?>(ViewIds.GUESTS_RECYCLER)?.run {
            set(adapter = this@GuestsAppAlbumLayout.adapter)
        }
    }

    /**
     * Member extension, callable only inside this class; it adds a spacing decoration each time it
     * is called.
     */
    fun RecyclerView.set(adapter: GuestsAppAlbumAdapter) {
        this.adapter = adapter
        addSpaceBetweenItems(context.resources.getDimensionPixelSize(DimenRes.GUESTS_ALBUM_RECYCLER_SPACE_BETWEEN_ITEMS))
    }

    /**
     * If the text view is missing, the getter returns the string "null" rather than null, because
     * toString is called on a null value.
     */
    var title: String?
        get() = findViewById<TextView?>(ViewIds.GUESTS_ALBUM_TITLE_LAYOUT)?.text.toString()
        set(value) {
            findViewById<TextView?>(ViewIds.GUESTS_ALBUM_TITLE_LAYOUT)?.text = value
        }

    var subtitle: String?
        get() = findViewById<TextView?>(ViewIds.GUESTS_ALBUM_SUBTITLE_LAYOUT)?.text.toString()
        set(value) {
            findViewById<TextView?>(ViewIds.GUESTS_ALBUM_SUBTITLE_LAYOUT)?.text = value
        }

    var buttonTitle: String?
        get() = findViewById<TextView?>(ViewIds.GUESTS_ALBUM_BUTTON_LAYOUT)?.text.toString()
        set(value) {
            findViewById<TextView?>(ViewIds.GUESTS_ALBUM_BUTTON_LAYOUT)?.text = value
        }

    fun loadImage(url: String) {
        findViewById<ImageView?>(ViewIds.GUESTS_HEADER_IMAGE)?.loadUrl(url = url)
    }

    fun refreshAdapter() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Copies the items in, then redraws the whole list.
     */
    fun set(items: List<GuestsAppItemEntity>) {
        adapter.replaceItems(items = items)
        refreshAdapter()
    }
}
