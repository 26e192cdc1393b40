package net.wellavik.planner.ui.spans

import android.text.style.URLSpan
import android.view.View

/**
 * URLSpan whose click passes the span's URL to [onUrlClick] instead of opening it.
 */
class UrlClickSpan(
    private val onUrlClick: (String) -> Unit,
    url: String
) : URLSpan(url) {

    /**
     * The URL is handed to the callback, never opened by the span itself.
     */
    override fun onClick(widget: View) {
            onUrlClick(url)
    }
}
