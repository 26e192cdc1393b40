/*
 * Card layout for a created website: it inflates its own layout into itself, then exposes text
 * properties, an image loader and three click callbacks for its owner to assign. Every child view
 * is reached through findCachedView, which remembers each found view by its id. The listeners
 * wired in init call whichever callback is assigned at the moment of the click. setCopied switches
 * the copy control between its copy and copied label and background.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder.layouts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import net.wellavik.launcher.presentation.ColorRes
import net.wellavik.launcher.presentation.LauncherStrings
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.planner.ui.extensions.loadUrl
import net.wellavik.planner.ui.extensions.setHtml

class WebsitesCreatedLayout @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(ctx, attrs, defStyleAttr) {
    /**
     * Used both as the layout inflated in init and as this view's tag.
     */
    private val layoutResId: Int = LayoutIds.websitesCreated
    private var copied: Boolean = false

    /**
     * These callbacks are read when the click happens, so they can be assigned after construction;
     * a null callback makes that click do nothing.
     */
    var copyAction: (() -> Unit)? = null
    var editAction: (() -> Unit)? = null
    var shareAction: (() -> Unit)? = null

    var copyTitle: String?
        get() = findCachedView<TextView>(ViewIds.tvCopy)?.text.toString()
        set(value) {
            findCachedView<TextView>(ViewIds.tvCopy)?.text = value
        }
    var editTitle: String?
        get() = findCachedView<TextView>(ViewIds.tvEdit)?.text.toString()
        set(value) {
            findCachedView<TextView>(ViewIds.tvEdit)?.text = value
        }
    var shareTitle: String?
        get() = findCachedView<TextView>(ViewIds.tvShare)?.text.toString()
        set(value) {
            findCachedView<TextView>(ViewIds.tvShare)?.text = value
        }
    var subtitle: String?
        get() = findCachedView<TextView>(ViewIds.tvSubtitle)?.text.toString()
        set(value) {
            // Unlike the other labels, the subtitle goes through setHtml instead of a plain text
            // assignment.
            findCachedView<TextView>(ViewIds.tvSubtitle)?.setHtml(value)
        }
    var title: String?
        get() = findCachedView<TextView>(ViewIds.tvTitle)?.text.toString()
        set(value) {
            findCachedView<TextView>(ViewIds.tvTitle)?.text = value
        }
    var urlTitle: String?
        get() = findCachedView<TextView>(ViewIds.tvUrl)?.text.toString()
        set(value) {
            findCachedView<TextView>(ViewIds.tvUrl)?.text = value
        }

    /**
     * Example: setCopied(true) shows the copiedTitle string on a copiedBackground container, and
     * setCopied(false) restores copyTitle and copyBackground; the flag is also kept in copied.
     */
    fun setCopied(shouldBeCopied: Boolean) {
        copied = shouldBeCopied
        val copyTitleRes: Int
        val colorRes: Int
        when (shouldBeCopied) {
            true -> {
                copyTitleRes = LauncherStrings.copiedTitle
                colorRes = ColorRes.copiedBackground
            }

            false -> {
                copyTitleRes = LauncherStrings.copyTitle
                colorRes = ColorRes.copyBackground
            }
        }
        copyTitle = context?.getString(copyTitleRes)
        findCachedView<ConstraintLayout>(ViewIds.copyContainer)?.setBackgroundResource(colorRes)
    }

    fun loadImage(url: String) {
        findCachedView<ImageView>(ViewIds.ivWebsite)?.loadUrl(url)
    }

    init {
        tag = layoutResId
        // The layout is inflated with this view as its root, so its children become children of
        // this view; the lookups below need this to have run first.
        View.inflate(context, layoutResId, this)
        findCachedView<TextView>(ViewIds.tvCopy)?.setOnClickListener {
            copyAction?.invoke()
        }
        // The edit label and the website image both trigger editAction.
        findCachedView<TextView>(ViewIds.tvEdit)?.setOnClickListener {
            editAction?.invoke()
        }
        findCachedView<ImageView>(ViewIds.ivWebsite)?.setOnClickListener {
            editAction?.invoke()
        }
        findCachedView<TextView>(ViewIds.tvShare)?.setOnClickListener {
            shareAction?.invoke()
        }
    }

    private var viewCache: HashMap<Int, View>? = null

    /**
     * The map is created on first use. A found view is stored under its id, but a miss is not
     * stored, so an absent id is searched again on every call. The cast to T is unchecked.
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
