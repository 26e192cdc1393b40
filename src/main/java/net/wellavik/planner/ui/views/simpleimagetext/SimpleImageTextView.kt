/*
 * Shows an optional icon, a title inside a card and an optional action image, pushing each public
 * property into the inflated child views through its setter. Property initializers only store
 * defaults in the backing fields, so a default such as textColor or drawableWidth reaches the
 * child views only once its setter runs, from code or from the attribute block in init. The init
 * block runs after every initializer: it applies XML attributes when attrs is non-null, then moves
 * the view's own top and bottom padding into the card's content padding and the icon's margins.
 */
package net.wellavik.planner.ui.views.simpleimagetext

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updatePadding
import androidx.core.widget.ImageViewCompat
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.planner.ui.ColorRes
import net.wellavik.planner.ui.DimenIds
import net.wellavik.planner.ui.StyleableIds
import net.wellavik.planner.ui.databinding.ViewSimpleImageTextBinding
import net.wellavik.planner.ui.extensions.setHtmlWithClickableLinks

class SimpleImageTextView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewBinding = ViewSimpleImageTextBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Captured after inflation but before init clears them, so they hold the vertical padding the
     * superclass constructor read from attributes; init reuses them for the card and the icon.
     */
    private val initialPaddingTop = paddingTop
    private val initialPaddingBottom = paddingBottom

    var text: String? = null
        set(value) {
            field = value
            viewBinding.tvImageTextTitle.text = field
        }

    var textSize: Float = 0f
        set(value) {
            field = value
            // Assigning TextView.textSize interprets the value in sp; the size applied from XML in
            // init is set in pixels and does not update this field, which stays 0f until assigned.
            viewBinding.tvImageTextTitle.textSize = field
        }

    var letterSpacing: Float = 0f
        set(value) {
            field = value
            viewBinding.tvImageTextTitle.letterSpacing = field
        }

    @ColorInt
    var textColor: Int = context.getColorCompat(ColorRes.defaultColor)
        set(value) {
            field = value
            viewBinding.tvImageTextTitle.setTextColor(field)
        }

    @ColorInt
    var textBackgroundColor: Int = context.getColorCompat(android.R.color.transparent)
        set(value) {
            field = value

            // Horizontal content padding only when a non-transparent background is set
            val hasColor = value != context.getColorCompat(android.R.color.transparent)
            // Example: any non-transparent color gives cardPadding on the left and right, while
            // transparent gives 0; top and bottom are copied from the card's current padding
            // rather than changed here.
            val padding = if (hasColor) resources.getDimension(DimenIds.cardPadding).toInt() else 0

            viewBinding.cardView.setContentPadding(
                padding,
                viewBinding.cardView.paddingTop,
                padding,
                viewBinding.cardView.paddingBottom
            )

            viewBinding.cardView.setCardBackgroundColor(field)
        }

    @ColorInt
    var tintColor: Int = context.getColorCompat(ColorRes.defaultColor)
        set(value) {
            field = value
            viewBinding.ivImageTextIcon.setIconTint(field)
        }

    private fun ImageView.setIconTint(@ColorInt color: Int) =
        ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))

    var drawableWidth: Float = resources.getDimension(DimenIds.drawableSize)
        set(value) {
            field = value
            // Width goes to both the icon and the action image, so the two always share one size.
            viewBinding.ivImageTextIcon.apply {
                val params = layoutParams
                params?.width = field.toInt()
                layoutParams = params
            }
            viewBinding.ivImageTextAction.apply {
                val params = layoutParams
                params?.width = field.toInt()
                layoutParams = params
            }
        }

    var drawableHeight: Float = resources.getDimension(DimenIds.drawableSize)
        set(value) {
            field = value
            viewBinding.ivImageTextIcon.apply {
                val params = layoutParams
                params?.height = field.toInt()
                layoutParams = params
            }
            viewBinding.ivImageTextAction.apply {
                val params = layoutParams
                params?.height = field.toInt()
                layoutParams = params
            }
        }

    var drawableMargin: Float = resources.getDimension(DimenIds.drawableMargin)
        set(value) {
            field = value
            viewBinding.ivImageTextIcon.apply {
                // Only the icon gets an end margin, spacing it from the title; the action image
                // keeps its margins.
                val params = layoutParams as? MarginLayoutParams
                params?.marginEnd = field.toInt()
                layoutParams = params
            }
        }

    var drawable: Drawable?
        get() = viewBinding.ivImageTextIcon.drawable
        set(value) {
            viewBinding.ivImageTextIcon.setImageDrawable(value)

            // The icon is shown only while a drawable is set; passing null hides it.
            viewBinding.ivImageTextIcon.setVisible(value != null)
        }

    var actionDrawable: Drawable?
        get() = viewBinding.ivImageTextAction.drawable
        set(value) {
            viewBinding.ivImageTextAction.setImageDrawable(value)

            viewBinding.ivImageTextAction.setVisible(value != null)
        }

    /**
     * Returns the container around the action image, not the image itself, giving callers the
     * whole action area.
     */
    fun getActionView(): View {
        return viewBinding.rlImageTextAction
    }

    init {
        // Attributes are read only when attrs is non-null; a view built in code keeps the field
        // defaults and applies none of them to its children.
        attrs?.let {
            context.obtainStyledAttributes(
                it,
                StyleableIds.simpleImageTextView,
                defStyleAttr,
                0
            ).apply {
                // textColor and letterSpacing pass their current value as fallback, so their
                // setters always run; the hasValue guards below make the other setters run only
                // when their attribute is present.
                textColor = getColor(StyleableIds.simpleImageTextView_android_textColor, textColor)
                letterSpacing =
                    getFloat(StyleableIds.simpleImageTextView_android_letterSpacing, letterSpacing)
                if (hasValue(StyleableIds.simpleImageTextView_tintColor))
                    tintColor = getColor(StyleableIds.simpleImageTextView_tintColor, tintColor)
                // getDrawable returns null when the attribute is absent, and the setters then hide
                // the icon or the action image.
                drawable = getDrawable(StyleableIds.simpleImageTextView_drawable)
                actionDrawable = getDrawable(StyleableIds.simpleImageTextView_actionDrawable)
                text = getString(StyleableIds.simpleImageTextView_android_text)
                val defaultTextSize = resources.getDimension(DimenIds.textSize)
                val customTextSize =
                    getDimension(StyleableIds.simpleImageTextView_android_textSize, defaultTextSize)
                // Applied in pixels straight on the TextView, bypassing the textSize property;
                // without the attribute the textSize dimension is used.
                viewBinding.tvImageTextTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, customTextSize)
                viewBinding.tvImageTextTitle.isAllCaps = getBoolean(
                    StyleableIds.simpleImageTextView_android_textAllCaps,
                    false
                )
                if (hasValue(StyleableIds.simpleImageTextView_drawableWidth)) drawableWidth =
                    getDimension(StyleableIds.simpleImageTextView_drawableWidth, drawableWidth)
                if (hasValue(StyleableIds.simpleImageTextView_drawableHeight)) drawableHeight =
                    getDimension(StyleableIds.simpleImageTextView_drawableHeight, drawableWidth)
                if (hasValue(StyleableIds.simpleImageTextView_drawableMargin)) drawableMargin =
                    getDimension(StyleableIds.simpleImageTextView_drawableMargin, drawableMargin)
                if (hasValue(StyleableIds.simpleImageTextView_cardBackgroundColor)) textBackgroundColor =
                    getColor(
                        StyleableIds.simpleImageTextView_cardBackgroundColor,
                        textBackgroundColor
                    )
                // Recycled after the last read; the TypedArray must not be used afterwards.
                recycle()
            }
        }
        // Move the view's own vertical padding into the card and the icon margins
        updatePadding(top = 0, bottom = 0)
        // Runs after the attribute block, so it sets the vertical content padding after any
        // textBackgroundColor setter. Example: view padding of 8px top and 4px bottom becomes 0 on
        // the view itself, card content padding of 8 and 4, and icon margins of 8 and 4.
        viewBinding.cardView.setContentPadding(
            viewBinding.cardView.paddingLeft,
            initialPaddingTop,
            viewBinding.cardView.paddingRight,
            initialPaddingBottom
        )
        viewBinding.ivImageTextIcon.apply {
            val params = layoutParams
            if (params is MarginLayoutParams) {
                params.topMargin = initialPaddingTop
                params.bottomMargin = initialPaddingBottom
            }
            layoutParams = params
        }
    }

    /**
     * HTML conversion and link handling are left to setHtmlWithClickableLinks, which gets the
     * callback for clicked URLs; the text property is not updated.
     */
    fun setTextWithUrlClick(value: String, onUrlClick: (String) -> Unit) {
        viewBinding.tvImageTextTitle.setHtmlWithClickableLinks(value, onUrlClick)
    }

    /**
     * unit is a TypedValue complex unit such as COMPLEX_UNIT_SP; like the XML size, this bypasses
     * the textSize field.
     */
    fun setTextSizeInUnit(unit: Int, size: Float) {
        viewBinding.tvImageTextTitle.setTextSize(unit, size)
    }
}
