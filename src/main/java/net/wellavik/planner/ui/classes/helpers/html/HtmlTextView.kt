package net.wellavik.planner.ui.classes.helpers.html

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text view of the message bubbles, whose text is set from HTML (setHtml, setHtmlWithLinkHandler).
 */
class HtmlTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs)
