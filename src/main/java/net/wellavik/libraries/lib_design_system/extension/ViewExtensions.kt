package net.wellavik.libraries.lib_design_system.extension

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import kotlin.math.roundToInt
import net.wellavik.libraries.lib_design_system.listeners.SafeClickListener

/** This many dp in pixels of the device's screen. */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/**
 * Same as dp. For example, 3 at density 1.5 is 4.5 px, which rounds to 5.
 */
fun Int.toPx(): Int = dp

fun View.setVisible(visible: Boolean) {
    // GONE frees the view's space. Use setVisibleOrInvisible to keep the space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.visibleIf(condition: Boolean) = setVisible(condition)

fun View.setVisibleOrGone(visible: Boolean) = setVisible(visible)

fun View.setVisibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.hide() = gone()

fun View.setOnClick(action: () -> Unit) = setOnClickListener { action() }

fun View.setOnClickAction(action: () -> Unit) = setOnClickListener { action() }

/** Sets the same click action on this view and on every view inside it. */
fun View.setOnClickRecursive(action: () -> Unit) {
    setOnClickListener { action() }
    if (this is ViewGroup) {
        // Each child gets its own listener, so taps on a child fire the action too. Views added
        // later get none.
        for (i in 0 until childCount) getChildAt(i).setOnClickRecursive(action)
    }
}

/** Drops taps that come sooner than a second after the last one taken. */
fun View.setSafeClickListener(onSafeClick: (View) -> Unit) = setOnClickListener(SafeClickListener(onSafeCLick = onSafeClick))

/** Sets only what accessibility services read for this view. */
fun View.setAccessibilityText(text: String) {
    contentDescription = text
}

fun View.announce(text: String) = announceForAccessibility(text)

fun View.setEnabledState(enabled: Boolean) {
    isEnabled = enabled
    // Disabled views are drawn at 40% opacity. Enabling sets alpha back to 1, overwriting any
    // alpha set earlier.
    alpha = if (enabled) 1f else 0.4f
}

fun View.showKeyboard() {
    // The keyboard is asked for only if the view took focus. SHOW_IMPLICIT lets the system
    // decline.
    if (requestFocus()) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

fun Context.hideKeyboard(view: View) {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Shows the text, or hides the view when there is none. */
fun TextView.setOptionalText(value: String?) {
    text = value
    // An empty string hides the view just as null does.
    setVisible(!value.isNullOrEmpty())
}

fun TextView.setBold(bold: Boolean) {
    // Built from the current typeface so the family is kept and only the style changes.
    setTypeface(Typeface.create(typeface, if (bold) Typeface.BOLD else Typeface.NORMAL))
}

fun TextView.setUnderlined(underlined: Boolean) {
    // Only the underline flag changes; the other paint flags are kept.
    paintFlags = if (underlined) paintFlags or Paint.UNDERLINE_TEXT_FLAG else paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
}

fun ImageView.setDrawable(drawable: Drawable?) = setImageDrawable(drawable)

/** Shows the drawable, or hides the view when there is none. */
fun ImageView.setOptionalDrawable(drawable: Drawable?) {
    setImageDrawable(drawable)
    setVisible(drawable != null)
}

/**
 * color is an ARGB value, not a resource ID. SRC_IN keeps the image's shape and replaces its
 * colour.
 */
fun ImageView.setTint(color: Int) = setColorFilter(color, PorterDuff.Mode.SRC_IN)

fun ImageView.loadUrl(url: String) {
    // Glide ties the load to the view's lifecycle. A new load into the same view replaces the
    // pending one.
    Glide.with(this).load(url).into(this)
}
