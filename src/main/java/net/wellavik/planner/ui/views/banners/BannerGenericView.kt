/*
 * A card-style banner whose properties write straight into the inflated binding views. Image URL
 * properties keep their value and start a load on each set, while the text properties read back
 * from the views. A click anywhere on the view hands buttonUrl to bannerClicked. The background
 * getter and setter are sent to the inner card, so a color lands on the card rather than the outer
 * frame.
 */
package net.wellavik.planner.ui.views.banners

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.planner.ui.databinding.ViewBannerGenericBinding
import net.wellavik.planner.ui.extensions.loadUrl

class BannerGenericView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) :
    FrameLayout(context, set, defStyle, defStyleRes) {

    private val viewBinding = ViewBannerGenericBinding.inflate(LayoutInflater.from(context), this, true)

    var bannerClicked: ((url: String) -> Unit)? = null

    var imageUrl: String? = null
        set(value) {
            field = value
            viewBinding.ivImage.loadUrl(value)
        }

    /**
     * The getter calls toString on the view's text, so after setting null it gives back an empty
     * string rather than null.
     */
    var buttonText: String?
        get() = viewBinding.tvBannerGenericSubmit.text.toString()
        set(value) {
            viewBinding.tvBannerGenericSubmit.text = value
        }

    var description: String?
        get() = viewBinding.tvDescription.text.toString()
        set(value) {
            viewBinding.tvDescription.text = value
            // A null or empty description also hides its view, so no empty gap is left in the
            // layout.
            viewBinding.tvDescription.setVisible(!value.isNullOrEmpty())
        }

    var descriptionImageUrl: String? = null
        set(value) {
            field = value
            viewBinding.ivDescriptionImage.loadUrl(value)
        }

    var title: String?
        get() = viewBinding.tvTitle.text.toString()
        set(value) {
            viewBinding.tvTitle.text = value
        }

    var buttonUrl: String? = null

    override fun getBackground(): Drawable {
        return viewBinding.mcvBannerGeneric.background
    }

    override fun setBackgroundColor(color: Int) {
        viewBinding.mcvBannerGeneric.setBackgroundColor(color)
    }

    init {
        setOnClickListener {
            // The click is ignored while buttonUrl is null; nothing happens either if
            // bannerClicked is unset.
            if (buttonUrl != null) {
                bannerClicked?.invoke(buttonUrl!!)
            }
        }
    }
}
