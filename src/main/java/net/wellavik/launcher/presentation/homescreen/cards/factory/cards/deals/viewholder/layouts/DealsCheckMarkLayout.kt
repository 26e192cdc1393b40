/*
 * A constraint layout that inflates the deals check-mark layout into itself and exposes its image,
 * title and subtitle through child views. Every accessor reaches its child through
 * findCachedViewById, which keeps lookups in a map created on first use.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewholder.layouts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.planner.ui.extensions.loadUrl

class DealsCheckMarkLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    private val layoutRes = LayoutIds.dealsCheckMark

    var imageUrl: String? = null
        set(value) {
            field = value
            // A null URL is stored but leaves any image already shown in place. Only non-null
            // values start a load.
            value?.also {
                (findCachedViewById(ViewIds.imageView) as ImageView?)?.loadUrl(it)
            }
        }

    private var viewCache: MutableMap<Int, View?>? = null

    init {
        inflate(context, layoutRes, this@DealsCheckMarkLayout)
        this@DealsCheckMarkLayout.tag = layoutRes
    }

    // Looks a view up once and keeps it for later calls
    fun findCachedViewById(@IdRes viewId: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var view = cache[viewId]
        // A missing view is stored as null, so this check looks it up again on every later call
        // instead of remembering that it is absent.
        if (view == null) {
            view = findViewById(viewId)
            cache[viewId] = view
        }
        return view
    }

    fun getTitle(): String {
        // With no title view, the safe call yields null and toString turns it into the text
        // "null". getSubtitle behaves the same way.
        val title = findCachedViewById(ViewIds.title) as TextView?
        return title?.text.toString()
    }

    fun setTitle(text: String?) {
        (findCachedViewById(ViewIds.title) as TextView?)?.text = text
    }

    fun getSubtitle(): String {
        val title = findCachedViewById(ViewIds.subtitle) as TextView?
        return title?.text.toString()
    }

    fun setSubtitle(text: String?) {
        (findCachedViewById(ViewIds.subtitle) as TextView?)?.text = text
    }
}
