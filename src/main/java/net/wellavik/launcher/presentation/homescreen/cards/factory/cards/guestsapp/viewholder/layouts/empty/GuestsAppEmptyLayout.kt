/*
 * Shows a fixed empty-state card layout with a title, a subtitle, an action button and an image,
 * and lets callers fill those parts. Inflating in init puts the child views in place before any
 * property is read or set. The text properties and loadImage look up their child view on every
 * access rather than caching it. The button's click handler is wired once and calls whatever
 * buttonAction holds at tap time.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewholder.layouts.empty

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.planner.ui.extensions.loadUrl

class GuestsAppEmptyLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init and also stored as the view's tag, so code holding the view can tell
     * which layout it carries.
     */
    val layoutResId: Int

    /**
     * Reads and writes go straight to the inflated TextView, so the view holds the value and the
     * property stores nothing.
     */
    var title: String?
        get() = findViewById<TextView>(ViewIds.titleText)?.text.toString()
        set(value) {
            findViewById<TextView>(ViewIds.titleText)?.text = value
        }

    var subtitle: String?
        get() = findViewById<TextView>(ViewIds.subtitleText)?.text.toString()
        set(value) {
            findViewById<TextView>(ViewIds.subtitleText)?.text = value
        }

    var buttonTitle: String?
        get() = findViewById<AppCompatButton>(ViewIds.actionButton)?.text.toString()
        set(value) {
            findViewById<AppCompatButton>(ViewIds.actionButton)?.text = value
        }

    /**
     * Read only when the button is tapped, so it can be set or replaced after construction; while
     * it is null, taps do nothing.
     */
    var buttonAction: (() -> Unit)? = null

    init {
        layoutResId = LayoutIds.guestsAppEmptyLayout
        tag = layoutResId
        // Passing this as root attaches the inflated children here, which lets the findViewById
        // calls below resolve them.
        inflate(context, layoutResId, this)
        findViewById<AppCompatButton>(ViewIds.actionButton)?.setOnClickListener { buttonAction?.invoke() }
    }

    /**
     * Finds the image view on each call and hands the URL to the loadUrl extension.
     */
    fun loadImage(url: String) {
        findViewById<ImageView>(ViewIds.imageView)?.loadUrl(url)
    }
}
