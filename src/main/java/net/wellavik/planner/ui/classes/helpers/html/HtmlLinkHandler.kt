package net.wellavik.planner.ui.classes.helpers.html

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView
import net.wellavik.planner.ui.spans.UrlClickSpan

/**
 * Shows an HTML text in [textView] with tappable links; with a callback, a tapped link hands its
 * URL to it instead of opening it.
 */
class HtmlLinkHandler(private val textView: TextView) {

    fun show(spanned: Spanned, onUrlClick: ((String) -> Unit)?) {
        // valueOf returns spanned itself when it is already a SpannableString, so the span edits
        // below then change the caller's text.
        val text = SpannableString.valueOf(spanned)
        // Without a callback the URLSpans stay, and a tap opens the link through the URLSpan.
        onUrlClick?.let { onClick ->
            text.getSpans(0, text.length, URLSpan::class.java).forEach { span ->
                text.setSpan(UrlClickSpan(onClick, span.url), text.getSpanStart(span), text.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The span is removed only after its start and end are read; once removed,
                // getSpanStart and getSpanEnd return -1.
                text.removeSpan(span)
            }
        }
        textView.text = text
        // Without a movement method the links are drawn but taps on them do nothing.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
