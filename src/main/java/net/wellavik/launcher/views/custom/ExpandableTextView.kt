package net.wellavik.launcher.views.custom

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import java.util.regex.Pattern
import uy.com.casamiento.launcher.R

/**
 *
 * Extension of [TextView] that collapses text to a maximum number of lines and appends a
 * clickable suffix after an ellipsis.
 *
 *
 * You may set the default (collapsed) max lines using the [android.R.attr.maxLines]
 * attribute.
 */
class ExpandableTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var vendorSnippetExpanded: () -> Boolean = DefaultVendorSnippetExpanded
    var onTextClick: (() -> Unit)? = null
    var onExpandClick: (() -> Unit)? = null

    private object DefaultVendorSnippetExpanded : () -> Boolean {
        override fun invoke(): Boolean {
            return false
        }
    }

    private class TextClickSpan(start: Int, end: Int, private val view: ExpandableTextView) : ClickableSpan() {
        override fun onClick(widget: View) {
            view.onTextClick?.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    private class ExpandClickSpan(start: Int, end: Int, private val view: ExpandableTextView) : ClickableSpan() {
        override fun onClick(widget: View) {
            view.onExpandClick?.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = true
        }
    }

    /**
     *
     * Returns the max lines based on view size and the shape of the text content.
     */
    private val linesCount: Int
        get() {
            // With unlimited max lines, the line count is taken from the view height instead, and
            // is never less than 1.
            return if (ellipsizingLastFullyVisibleLine)
                fullyVisibleLinesCount.let { if (it == -1) 1 else it }
            else
                maxLinesValue
        }

    /**
     *
     * Checks if [getMaxLines] returns [Integer.MAX_VALUE].
     *
     * @see .setMaxLines
     */
    private val ellipsizingLastFullyVisibleLine: Boolean
        get() = maxLinesValue == Integer.MAX_VALUE

    /**
     *
     * Number of lines that fit fully inside the view's height.
     */
    private val fullyVisibleLinesCount: Int
        get() {
            val layout = createLayout("")
            val height = height - paddingTop - paddingBottom
            // Line height comes from laying out an empty string; e.g. a 100 px content height with
            // 24 px lines fits 4 full lines. A zero content height yields 0.
            return height / layout.getLineBottom(0)
        }

    private var maxLinesValue: Int = 0
    /**
     *
     * Gets the current line-spacing multiplier, by which lines of text will be padded.
     *
     * @see .setLineSpacing
     */
    private var lineSpacingMultiplier = 1.0f
    private var lineSpacingExtra = 0f
    /**
     *
     * Gets a pattern to use for finding punctuation that marks the end of the substring to remove
     * when adding the ellipsis. Optional.
     */
    private var endPunctuationPattern: Pattern? = null
    private var truncated = false

    private var needsUpdate = false
    private var updatingText = false
    private var fullText: CharSequence? = null

    /**
     *
     * Suffix appended after the ellipsis when the text is truncated.
     */
    private val suffix: String = context.getString(R.string.expandable_vendor_snippet_suffix)

    init {
        super.setEllipsize(null)
        val arr = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.maxLines))
        // Without a maxLines attribute the view fills its height and truncates at the last fully
        // visible line.
        maxLines = arr.getInt(0, Integer.MAX_VALUE)
        arr.recycle()
        setEndPunctuationPattern(DEFAULT_END_PUNCTUATION)
    }

    private fun setEndPunctuationPattern(pattern: Pattern?) {
        endPunctuationPattern = pattern
    }

    /**
     *
     * Creates a text [Layout] using this View's paint and pass-in width.
     */
    fun createLayout(text: CharSequence?): Layout {
        val width = width - paddingLeft - paddingRight
        return StaticLayout(
                text,
                paint,
                width,
                Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier,
                lineSpacingExtra,
                false
        )
    }

    /**
     *
     * Shows the full text when expanded; otherwise truncates it to the available lines and
     * appends the clickable suffix.
     */
    fun applyTruncation() {
        if (vendorSnippetExpanded()) {
            text = fullText
            movementMethod = null
        } else {
            var newText: CharSequence? = fullText
            val layout = createLayout(newText)
            val lineCount = linesCount
            // Truncation is needed only when the full text at the current width takes more lines
            // than allowed.
            val truncated = layout.lineCount > lineCount

            if (truncated) {
                // Get last char that actually fits in maxLines
                var lastCharShown = layout.getLineEnd(lineCount - 1)
                var truncatedText = fullText?.subSequence(0, lastCharShown)

                // Pre-check with ellipsis
                var tempLayout = createLayout("$truncatedText… $suffix")

                // Pare down string until it fits
                while (tempLayout.lineCount > lineCount) {
                    val lastSpace = truncatedText.toString().lastIndexOf(' ')
                    if (lastSpace == -1) {
                        break
                    }
                    truncatedText = truncatedText?.subSequence(0, lastSpace)
                    tempLayout = createLayout("$truncatedText… $suffix")
                }

                // Remove unwanted punctuation and white space from end of string.
                if (truncatedText is Spannable) {
                    val truncatedSpan = SpannableStringBuilder(truncatedText)
                    val matcher = endPunctuationPattern?.matcher(truncatedText)

                    if (matcher?.find() == true)
                        truncatedSpan.replace(matcher.start(), truncatedText.length, "… $suffix")
                    newText = truncatedSpan
                } else {
                    newText = "${truncatedText?.let {
                        endPunctuationPattern
                                ?.matcher(it)
                                ?.replaceFirst("")
                    }}… $suffix"
                }
            }

            if (newText != null) {
                // While this flag is set onTextChanged does not take the text as the new full
                // text, so the truncated text is not saved as fullText.
                updatingText = true
                val ssb: SpannableStringBuilder
                try {
                    movementMethod = LinkMovementMethod.getInstance()

                    // If the suffix is absent, suffixIndex is the text length; this happens
                    // when the text was not truncated and does not contain the suffix.
                    val suffixIndex = newText.indexOf(suffix).let { if (it == -1) newText.length else it }
                    // This is the end offset of the suffix span, i.e. the full text length, not
                    // the suffix length.
                    val suffixLength = newText.length

                    ssb = SpannableStringBuilder(newText)

                    ssb.setSpan(TextClickSpan(suffixIndex, suffixLength, this), 0, suffixIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    ssb.setSpan(ExpandClickSpan(suffixIndex, suffixLength, this), suffixIndex, suffixLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    ssb.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.dark_text_color)), 0, suffixIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    ssb.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_grey)), suffixIndex, suffixLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    text = ssb
                } finally {
                    updatingText = false
                }
            }

            needsUpdate = false

            if (truncated != this@ExpandableTextView.truncated) {
                this@ExpandableTextView.truncated = truncated
            }
        }
    }

    override fun getMaxLines(): Int {
        return maxLinesValue
    }

    override fun onDraw(canvas: Canvas) {
        // Truncation is deferred to drawing so it runs with the final width, height and padding.
        if (needsUpdate) {
            applyTruncation()
        }
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Only a height-driven line count depends on the size, so a fixed maxLines needs no new
        // pass on resize.
        if (ellipsizingLastFullyVisibleLine)
            needsUpdate = true
    }

    /**
     *
     * Stores text set from outside and schedules a new truncation.
     *
     * @param text The new text
     */
    override fun onTextChanged(text: CharSequence, start: Int, before: Int, after: Int) {
        super.onTextChanged(text, start, before, after)
        if (!updatingText) {
            fullText = text
            needsUpdate = true
        }
    }

    /**
     *
     * Saves the spacing values locally so we can apply truncation and compute the max lines
     * later.
     *
     * @see .getLineSpacingMultiplier
     * @see View.setLineSpacing
     */
    override fun setLineSpacing(add: Float, mult: Float) {
        lineSpacingExtra = add
        lineSpacingMultiplier = mult
        super.setLineSpacing(add, mult)
    }

    /**
     *
     * Saves the max lines value so we can apply truncation or calculate a new value later.
     *
     * @see .getMaxLines
     */
    override fun setMaxLines(maxLines: Int) {
        super.setMaxLines(maxLines)
        maxLinesValue = maxLines
        needsUpdate = true
    }

    /**
     *
     * Schedules a new truncation when the lines depend on the view size.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top, right, bottom)

        if (ellipsizingLastFullyVisibleLine)
            needsUpdate = true
    }

    /**
     * Ellipsizing is done by applyTruncation; passing the call on would let the platform truncate
     * the text a second time.
     */
    override fun setEllipsize(where: TextUtils.TruncateAt) {
        // Ellipsize settings are not respected
    }

    companion object {
        /**
         *
         * Matches punctuation and white space at the end of the text. It is stripped from
         * truncated text before the ellipsis and suffix are added.
         */
        @Deprecated("")
        private val DEFAULT_END_PUNCTUATION = Pattern.compile("[.,…;:\\s]*$", Pattern.DOTALL)
    }
}
