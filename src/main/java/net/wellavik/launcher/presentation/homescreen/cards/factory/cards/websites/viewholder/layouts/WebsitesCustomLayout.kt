/*
 * Card layout with a title, an HTML subtitle, an image and one action button, all inflated into
 * this view in init. The button and the image both invoke buttonAction, which is read at click
 * time, so it can be assigned later. Child views come from findCachedView, which remembers each
 * found view by id and searches again only for ids that have not been found yet.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder.layouts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.planner.ui.extensions.loadUrl
import net.wellavik.planner.ui.extensions.setHtml

class WebsitesCustomLayout @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(ctx, attrs, defStyleAttr) {
    private val layoutResId: Int = LayoutIds.websitesCustom

    var buttonAction: (() -> Unit)? = null

    var buttonTitle: String?
        get() = findCachedView<AppCompatButton>(ViewIds.btnAction)?.text.toString()
        set(value) {
            findCachedView<AppCompatButton>(ViewIds.btnAction)?.text = value
        }
    var subtitle: String?
        get() = findCachedView<TextView>(ViewIds.tvSubtitle)?.text.toString()
        set(value) {
            // The subtitle is rendered through setHtml, while the other labels assign their text
            // directly.
            findCachedView<TextView>(ViewIds.tvSubtitle)?.setHtml(value)
        }
    var title: String?
        get() = findCachedView<TextView>(ViewIds.tvTitle)?.text.toString()
        set(value) {
            findCachedView<TextView>(ViewIds.tvTitle)?.text = value
        }

    fun loadImage(url: String) {
        findCachedView<ImageView>(ViewIds.ivCustom)?.loadUrl(url)
    }

    init {
        // The layout id also becomes this view's tag.
        tag = layoutResId
        View.inflate(context, layoutResId, this)
        findCachedView<AppCompatButton>(ViewIds.btnAction)?.setOnClickListener {
            buttonAction?.invoke()
        }
        findCachedView<ImageView>(ViewIds.ivCustom)?.setOnClickListener {
            buttonAction?.invoke()
        }
    }

    private var viewCache: HashMap<Int, View>? = null

    /**
     * A miss is not cached, so a missing id is searched on every call. The cast to T is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCachedView(@IdRes id: Int): T? =
        (
            viewCache
                ?: HashMap<Int, View>().also {
                    viewCache = it
                }
            ).let { (it[id] ?: findViewById<View>(id)?.also { view -> it[id] = view }) as T? }
}
