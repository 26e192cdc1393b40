/*
 * A Material toolbar that adds its own single-line TextView and moves it to the horizontal middle
 * after each layout pass. setTitle sends the text to that view when there is no navigation icon,
 * and to the built-in title when there is one. It also keeps the requested text in centeredTitle,
 * so setNavigationIcon can apply it again when the icon changes. getTitle returns that stored
 * text.
 */
package net.wellavik.planner.ui.views.actionbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.MaterialToolbar
import net.wellavik.planner.ui.AttrIds
import net.wellavik.planner.ui.DimenIds

class CenteredToolbar @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    styleAttr: Int = AttrIds.materialToolbarStyle
) :
    MaterialToolbar(context, set, styleAttr) {
    private var centeredTitle: CharSequence? = null
    private var titleView: TextView? = null

    init {
        titleView = TextView(context).apply {
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            val padding = context.resources.getDimensionPixelSize(DimenIds.sidePadding)
            setPadding(padding, 0, padding, 0)
        }
        context.theme.obtainStyledAttributes(
            set,
            intArrayOf(AttrIds.textAppearance),
            styleAttr,
            0
        ).apply {
            // The TypedArray is recycled as soon as the id is read; an id of 0 means no text
            // appearance was given, so only a positive id is applied.
            val textAppearance = getResourceId(0, 0)
            recycle()
            if (textAppearance > 0) {
                titleView?.setTextAppearance(context, textAppearance)
            }
        }
        val lp = Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT)
        addView(titleView, lp)
    }

    override fun getTitle(): CharSequence? = centeredTitle

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // The offset is taken against the full toolbar width, not the space left beside any icons.
        // For example, a 400 px toolbar with a 100 px title gives x = 150.
        titleView?.x = ((width - (titleView?.width ?: 0)).toFloat() / 2)
    }

    override fun setNavigationIcon(icon: Drawable?) {
        super.setNavigationIcon(icon)
        setTitle(centeredTitle)
    }

    // Centered title without a navigation icon, the regular toolbar title with one
    override fun setTitle(title: CharSequence?) {
        // Exactly one of the two places gets the text: with no icon the centered view shows it and
        // the built-in title is cleared, and with an icon it is the other way round.
        titleView?.text = if (title != null && navigationIcon == null) title else null
        super.setTitle(if (title != null && navigationIcon != null) title else null)
        this.centeredTitle = title
    }
}
