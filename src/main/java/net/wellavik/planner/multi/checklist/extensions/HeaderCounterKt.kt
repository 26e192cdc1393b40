package net.wellavik.planner.multi.checklist.extensions

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan

// Bolds the first occurrence of [start] and the last occurrence of [end] in the header text
fun String.formatHeaderCounter(start: Int, end: Int): SpannableString {
    val headerString = SpannableString(this)
    // Example: "3 of 10" with start 3 bolds index 0 only if matched later; in "Done 3 of 10" it
    // bolds index 5. A missing match (-1) is skipped.
    headerString.indexOf(start.toString()).takeIf { it > 0 }?.let {
        headerString.setSpan(StyleSpan(Typeface.BOLD), it, it + start.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // lastIndexOf picks the trailing total, even when it equals start.
    headerString.lastIndexOf(end.toString()).takeIf { it > 0 }?.let {
        headerString.setSpan(StyleSpan(Typeface.BOLD), it, it + end.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return headerString
}
