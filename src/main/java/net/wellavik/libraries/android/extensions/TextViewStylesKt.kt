/*
 * Puts styled text into a TextView where only the first occurrence of a chosen substring gets a
 * span: styleWithAction makes it a ClickableSpan, styleWithBold makes it bold and optionally
 * colored, and setupWithAction forwards to styleWithAction. When a style resource is given, the
 * span reads its font and text size attributes from it on every draw. Only the clickable span also
 * reads a color. Each read recycles its TypedArray afterward.
 */
package net.wellavik.libraries.android.extensions

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import net.wellavik.libraries.lib_android.LibAndroidAttrs

fun TextView.styleWithAction(
    fullText: String,
    actionText: String,
    underline: Boolean = false,
    applyStyle: Boolean = false,
    styleRes: Int? = null,
    action: (() -> Unit)? = null
) {
    // Without this movement method the TextView never routes taps to the ClickableSpan, so onClick
    // would not fire.
    movementMethod = LinkMovementMethod.getInstance()
    val boldSpan = object : ClickableSpan() {

        override fun onClick(widget: View) {
            action?.invoke()
            // Redraws the view so updateDrawState runs again after the action.
            widget.invalidate()
        }

        // Runs on every draw of the span, so the style attributes are re-read each time.
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = underline
            if (applyStyle) {
                // The style is only read when applyStyle is true and styleRes is non-null.
                styleRes?.let { style ->
                    val ta = context.obtainStyledAttributes(
                        style,
                        LibAndroidAttrs.styleableAttributes
                    )
                    // -1 is the default marking an absent attribute; the font and size are only
                    // applied when present.
                    val fontRes = ta.getResourceId(LibAndroidAttrs.ten, -1)
                    if (fontRes != -1) {
                        ds.typeface = ResourcesCompat.getFont(context, fontRes)
                    }
                    val textSize = ta.getDimensionPixelSize(LibAndroidAttrs.zero, -1)
                    if (textSize != -1) {
                        ds.textSize = textSize.toFloat()
                    }
                    if (ta.hasValue(LibAndroidAttrs.three)) {
                        ta.getColor(
                            LibAndroidAttrs.three,
                            getColorCompat(context, android.R.color.black)
                        ).let {
                            // Sets the color of the whole TextView through setTextColor, not only
                            // the paint of this span.
                            setTextColor(it)
                        }
                    }
                    // Must come after every read from ta; the array cannot be used once recycled.
                    ta.recycle()
                }
                ds.typeface = Typeface.DEFAULT_BOLD
            }
        }
    }

    // The span covers the first occurrence of actionText in fullText.
    val startIdx = fullText.indexOf(actionText)
    // actionText must occur in fullText: for "Read the terms" and "terms" the span covers 9 to 14,
    // while a missing text gives a start of -1 and setSpan throws.
    val endIdx = startIdx + actionText.length
    val spannable = SpannableStringBuilder(fullText)
    // The span is not attached yet, so the flags read here are 0.
    spannable.setSpan(boldSpan, startIdx, endIdx, spannable.getSpanFlags(boldSpan))
    text = spannable
}

fun TextView.styleWithBold(
    fullText: String,
    boldText: String,
    color: Int?,
    styleRes: Int?
) {
    val boldSpan = object : StyleSpan(Typeface.BOLD) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Font and size come from the style when it defines them.
            styleRes?.let { style ->
                val ta = context.obtainStyledAttributes(
                    style,
                    LibAndroidAttrs.styleableAttributes
                )
                val fontRes = ta.getResourceId(LibAndroidAttrs.ten, -1)
                if (fontRes != -1) {
                    ds.typeface = ResourcesCompat.getFont(context, fontRes)
                }
                val textSize = ta.getDimensionPixelSize(LibAndroidAttrs.zero, -1)
                if (textSize != -1) {
                    ds.textSize = textSize.toFloat()
                }
                ta.recycle()
            }
            ds.typeface = Typeface.DEFAULT_BOLD
        }
    }

    val startIdx = fullText.indexOf(boldText)
    val endIdx = startIdx + boldText.length
    val spannable = SpannableStringBuilder(fullText)
    spannable.setSpan(boldSpan, startIdx, endIdx, spannable.getSpanFlags(boldSpan))
    // The color is passed to getColorCompat with the context and applied over the same range as
    // the bold span.
    color?.let {
        val intColor = getColorCompat(context, it)
        spannable.setSpan(
            ForegroundColorSpan(intColor),
            fullText.indexOf(boldText),
            endIdx,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    text = spannable
}

/** styleWithAction with the style of [textStyle] applied to the action text when [isColored]. */
fun TextView.setupWithAction(
    fullString: String,
    actionText: String,
    isColored: Boolean = false,
    textStyle: Int? = null,
    action: (() -> Unit)? = null
) = styleWithAction(fullString, actionText, applyStyle = isColored, styleRes = textStyle, action = action)
