package net.wellavik.planner.multi.checklist.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import net.wellavik.planner.multi.checklist.ChecklistLayouts
import net.wellavik.planner.multi.checklist.ViewIds
import net.wellavik.planner.ui.extensions.loadUrl
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

/**
 * Custom view for banner type of the checklist
 */
class BannerWebsiteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0):
    FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Title of the banner, this is displayed as [TextView] bold
     */
    var title: String?
        get() = findViewById<TextView>(ViewIds.title)?.text.toString()
        set(value) {
            findViewById<TextView>(ViewIds.title)?.text = value
        }

    var buttonText: String?
        get() = findViewById<TextView>(ViewIds.websiteButtonText)?.text.toString()
        set(value) {
            findViewById<TextView>(ViewIds.websiteButtonText)?.text = value
        }

    /**
     * Callback for a banner action, the callback includes the [buttonUrl] as argument,
     * this is called when clicking in the banner
     */
    var bannerClicked: ((String) -> Unit)? = null

    /**
     * The click covers the whole banner. It is ignored until both buttonUrl and bannerClicked are
     * set.
     */
    init {
        inflate(context, ChecklistLayouts.website, this)
        setSafeOnClickListener {
            buttonUrl?.let {
                bannerClicked?.invoke(it)
            }
        }
    }

    /**
     * The backing field is never written, so reading imageUrl always returns null. Setting it only
     * loads the image.
     */
    var imageUrl: String? = null
        set(value) {
            findViewById<ImageView>(ViewIds.bannerImage)?.loadUrl(value)
        }

    /**
     * Storage for the base url to be used
     */
    var buttonUrl: String? = null
}
