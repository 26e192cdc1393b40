/*
 * Layout for the empty websites state: a title, an HTML subtitle, a button, and a RecyclerView
 * that lists website items through a WebsitesEmptyAdapter. init inflates the layout, attaches the
 * adapter and the item spacing to the list, and wires the button to buttonAction. Items arrive
 * through set. Item taps reach onItemSelected, which is stored on the adapter rather than in this
 * class.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder.layouts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.domain.homescreen.websites.WebsiteItemEntity
import net.wellavik.launcher.presentation.DimenRes
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.WebsitesEmptyAdapter
import net.wellavik.planner.ui.extensions.addSpaceBetweenItems
import net.wellavik.planner.ui.extensions.setHtml

class WebsitesEmptyLayout @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(ctx, attrs, defStyleAttr) {
    private val layoutResId: Int = LayoutIds.websitesEmpty

    var buttonAction: (() -> Unit)? = null

    /**
     * The adapter is lazy, so it is first built when init attaches it to the list. If the list is
     * not found, the safe call skips evaluating the argument, and the adapter is built on its
     * first later use.
     */
    private val adapter: WebsitesEmptyAdapter by lazy { WebsitesEmptyAdapter() }

    var buttonTitle: String?
        get() = findCachedView<TextView>(ViewIds.tvEmptyButton)?.text.toString()
        set(value) {
            findCachedView<TextView>(ViewIds.tvEmptyButton)?.text = value
        }

    /**
     * Both the getter and the setter delegate to the adapter's property; this class keeps no copy
     * of the callback.
     */
    var onItemSelected: ((WebsiteItemEntity) -> Unit)?
        get() = adapter.onItemSelected
        set(value) {
            adapter.onItemSelected = value
        }
    var subtitle: String?
        get() = findCachedView<TextView>(ViewIds.tvEmptySubtitle)?.text.toString()
        set(value) {
            findCachedView<TextView>(ViewIds.tvEmptySubtitle)?.setHtml(value)
        }
    var title: String?
        get() = findCachedView<TextView>(ViewIds.tvEmptyTitle)?.text.toString()
        set(value) {
            findCachedView<TextView>(ViewIds.tvEmptyTitle)?.text = value
        }

    fun set(items: List<WebsiteItemEntity>) {
        adapter.updateItems(items)
        // notifyDataSetChanged redraws the whole list after each replacement, with no per-item
        // diff.
        adapter.notifyDataSetChanged()
    }

    fun setLoading(isLoading: Boolean) {
        // The flag is forwarded to the adapter's isRetina property.
        adapter.isRetina = isLoading
    }

    /**
     * Attaches the adapter and adds spacing between items, using the websitesItemSpacing dimension
     * converted to pixels.
     */
    private fun RecyclerView.set(adapter: WebsitesEmptyAdapter) {
        this.adapter = adapter
        addSpaceBetweenItems(
            context.resources.getDimensionPixelSize(DimenRes.websitesItemSpacing),
        )
    }

    init {
        tag = layoutResId
        View.inflate(context, layoutResId, this)
        findCachedView<RecyclerView>(ViewIds.rvWebsites)?.set(adapter)
        findCachedView<TextView>(ViewIds.tvEmptyButton)?.setOnClickListener {
            buttonAction?.invoke()
        }
    }

    private var viewCache: HashMap<Int, View>? = null

    /**
     * Same id-to-view cache as the other layouts: found views are stored, and misses are looked up
     * again on the next call.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCachedView(@IdRes id: Int): T? =
        (viewCache ?: HashMap<Int, View>().also { viewCache = it })
            .let { (it[id] ?: findViewById<View>(id)?.also { view -> it[id] = view }) as T? }
}
