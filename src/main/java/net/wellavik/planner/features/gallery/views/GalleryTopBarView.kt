/*
 * A top bar view that inflates its layout into itself and shows a title, a subtitle and a close
 * button. Setting title or subtitle stores the value and copies it into the bound text view.
 * hideTitle and hideSubtitle act only on the views and leave the stored values as they are.
 */
package net.wellavik.planner.features.gallery.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import net.wellavik.libraries.android.extensions.hide
import net.wellavik.planner.features.gallery.databinding.ViewGalleryTopBarBinding
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class GalleryTopBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val viewBinding: ViewGalleryTopBarBinding = ViewGalleryTopBarBinding.inflate(LayoutInflater.from(context), this, true)

    var onClose: (() -> Unit)? = null

    var title: String? = null
        set(value) {
            field = value
            viewBinding.title.text = value
        }

    var subtitle: String? = null
        set(value) {
            field = value
            viewBinding.subtitle.text = value
        }

    init {
        // The listener reads onClose when the click happens, so the callback can be assigned after
        // construction. While it is null, a click does nothing.
        viewBinding.close.setSafeOnClickListener {
            onClose?.invoke()
        }
    }

    fun hideTitle() {
        viewBinding.title.hide()
    }

    fun hideSubtitle() {
        viewBinding.subtitle.hide()
    }
}
