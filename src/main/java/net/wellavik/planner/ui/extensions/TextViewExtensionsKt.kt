/*
 * Extensions that restyle a TextView's text: a timed strikethrough animation built on strikeText,
 * HTML rendering through HtmlCompat with link taps routed to callbacks, and thin wrappers over the
 * progress-button library's showProgress and hideProgress. The link variants replace each URLSpan
 * with a UrlClickSpan, or pass the parsed text to HtmlLinkHandler.
 */
package net.wellavik.planner.ui.extensions

import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StrikethroughSpan
import android.text.style.URLSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.text.HtmlCompat
import com.github.razir.progressbutton.hideProgress as hideButtonProgress
import com.github.razir.progressbutton.showProgress as showButtonProgress
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.libraries.android.extensions.toHtml
import net.wellavik.planner.ui.classes.helpers.html.HtmlImageGetter
import net.wellavik.planner.ui.classes.helpers.html.HtmlLinkHandler
import net.wellavik.planner.ui.spans.UrlClickSpan

// Strikes the text through one character per tick, or removes the strike when not forward.
fun TextView.animateStrike(forward: Boolean = true, duration: Long = 200) {
    // Null or empty text returns without starting a timer, which also keeps the division below
    // away from zero.
    text?.length
        ?.takeIf { it > 0 }
        ?.let { length ->
            val tickInterval = (duration / length).coerceAtLeast(1L)
            // The interval is the duration split across the characters, at least 1 ms; 200 ms over
            // 8 characters gives 25 ms ticks.
            object : CountDownTimer(duration, tickInterval) {
                override fun onTick(maxTick: Long) {
                    // maxTick is the time left, so elapsed time over the interval counts struck
                    // characters: 125 ms left of 200 with 25 ms ticks gives 3, capped at length so
                    // the span end stays in range.
                    var count = ((duration - maxTick) / tickInterval).toInt()
                    if (count > length) {
                        count = length
                    }
                    if (forward) {
                        strikeText(count)
                    } else {
                        // Reversing shrinks the strike from the full length toward zero.
                        strikeText(length - count)
                    }
                }

                // Sets the end state explicitly, since the last tick may fall short of it.
                override fun onFinish() {
                    if (forward) {
                        strikeText()
                    } else {
                        strikeText(0)
                    }
                }
            }.start()
        }
}

fun TextView.hideProgress(buttonText: String?) {
    hideButtonProgress(buttonText)
}

fun TextView.setHtml(html: String?) {
    text = html?.toHtml()
}

/**
 * Rebuilds the text from its plain string, so earlier spans are dropped, and strikes characters 0
 * until length; a length past the text's end makes setSpan throw.
 */
fun TextView.strikeText(length: Int = text.length) {
    val spannableString = SpannableString(text.toString())
    spannableString.setSpan(
        StrikethroughSpan(),
        0,
        length,
        Spanned.SPAN_INCLUSIVE_INCLUSIVE
    )
    text = spannableString
}

fun TextView.showProgress(
    buttonText: String? = null,
    @ColorRes progressColor: Int? = null,
    gravity: TextAlignment = TextAlignment.CENTER
) {
    // progressColorRes is set only when a color is given; gravity passes the enum's value.
    showButtonProgress {
        this.buttonText = buttonText
        progressColor?.also { this.progressColorRes = it }
        this.gravity = gravity.value
    }
}

fun TextView.textColor(@ColorRes colorResId: Int) {
    // Resolves the color resource and does nothing when context is null.
    context?.getColorCompat(colorResId)?.also { this.setTextColor(it) }
}

fun TextView.setHtmlWithClickableLinks(value: String, onLinkClick: ((String) -> Unit)? = null) {
    // Raw newlines become <br> because HTML parsing otherwise collapses them into spaces.
    val text = value.replace("\n", "<br>")
    HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)?.let {
        val spannable = SpannableString.valueOf(it)
        // Each URLSpan is replaced by a UrlClickSpan over the same range carrying the callback and
        // URL; with no callback the original spans stay.
        spannable.getSpans(0, spannable.length, URLSpan::class.java)?.forEach { span ->
            onLinkClick?.let {
                spannable.setSpan(
                    UrlClickSpan(it, span.url),
                    spannable.getSpanStart(span),
                    spannable.getSpanEnd(span),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.removeSpan(span)
            }
        }
        this.text = spannable
        // Clickable spans receive taps only through LinkMovementMethod.
        movementMethod = LinkMovementMethod.getInstance()
    }
}

/**
 * HTML with its images loaded by [imageGetter]; a tapped link goes to [onUrlClick] when one is given.
 */
fun TextView.setHtml(html: String, imageGetter: HtmlImageGetter, onUrlClick: ((String) -> Unit)?) {
    // Images are fetched through imageGetter while parsing; no tag handler is passed.
    HtmlLinkHandler(this).show(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY, imageGetter, null), onUrlClick)
}

fun TextView.setHtmlWithLinkHandler(html: String, linkHandler: HtmlLinkHandler, onUrlClick: ((String) -> Unit)?) {
    // Raw newlines become line breaks, as in setHtmlWithClickableLinks.
    linkHandler.show(HtmlCompat.fromHtml(html.replace("\n", "<br>"), HtmlCompat.FROM_HTML_MODE_LEGACY), onUrlClick)
}
