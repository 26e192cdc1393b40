/*
 * These extension functions set a view's visibility and accessibility state, and almost every
 * function after the core group delegates to one of them. The core group maps booleans onto
 * VISIBLE, INVISIBLE or GONE and onto the importantForAccessibility levels. It also sends focus
 * events, posts announcements, and installs accessibility delegates that rewrite the node's role
 * description or class name. The aliases add no logic of their own, so a change to a core function
 * changes every alias that calls it. The @JvmName top-level versions take the view as a parameter,
 * which gives Java callers distinct method names.
 */
package net.wellavik.libraries.android.extensions

import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

@Suppress("unused")
fun View.visible() {
    visibility = View.VISIBLE
}

@Suppress("unused")
fun View.invisible() {
    visibility = View.INVISIBLE
}

@Suppress("unused")
fun View.gone() {
    visibility = View.GONE
}

@Suppress("unused")
fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

@Suppress("unused")
fun View.visibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/**
 * With hidden true, all descendants are hidden from services too. With false, only this view is
 * excluded, and its children can still be reported.
 */
@Suppress("unused")
fun View.disableForAccessibility(hidden: Boolean = false) {
    importantForAccessibility = if (hidden) View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS else View.IMPORTANT_FOR_ACCESSIBILITY_NO
}

@Suppress("unused")
fun View.enableForAccessibility() {
    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
}

/**
 * The view's importance is set to YES before the TYPE_VIEW_FOCUSED event is sent from it.
 */
@Suppress("unused")
fun View.focusForAccessibility() {
    enableForAccessibility()
    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
}

@Suppress("unused")
fun View.playAccessibilitySpeaker(text: String?) {
    // The announcement is posted to the view's queue, so it runs after work already pending on the
    // UI thread. A null text falls back to the contentDescription as it is when the post runs, not
    // when this is called.
    post {
        val announceText = text ?: this.contentDescription
        announceForAccessibility(announceText)
    }
}

@Suppress("unused")
fun View.changeAccessibilityRole(role: String) {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(v, info)
            info.roleDescription = role
        }
    })
}

// The names below are the ones the app's screens call; each one does the job of the function
// above whose meaning it shares.

fun View.visible(visible: Boolean) = visibleOrGone(visible)

fun View.show() = visible()

fun View.showView() = visible()

fun View.makeVisible() = visible()

/** Shows the view again, e.g. a list that an earlier error state hid. */
fun View.activated() = visible()

/** Shows a view that an earlier slide-out left gone, so that it can slide back in. */
fun View.prepareForAnimation() = visible()

fun View.hide() = gone()

fun View.hideView() = gone()

fun View.goneView() = gone()

fun View.makeGone() = gone()

fun View.setGone() = gone()

/**
 * Sets visibility to GONE and returns Unit; it does not test the current state.
 */
fun View.isGone() = gone()

@JvmName("goneOf")
fun gone(view: View) = view.gone()

@JvmName("showViewOf")
fun showView(view: View) = view.visible()

@JvmName("hideViewOf")
fun hideView(view: View) = view.gone()

/** False hides the view without keeping its space. */
infix fun View.setVisible(visible: Boolean) = visibleOrGone(visible)

fun View.setVisible() = visible()

@JvmName("setVisibleOf")
fun setVisible(view: View, visible: Boolean) = view.visibleOrGone(visible)

/**
 * Sets visibility rather than reading it; the default true makes the view VISIBLE.
 */
fun View.isVisible(visible: Boolean = true) = visibleOrGone(visible)

fun View.setVisibleOrGone(visible: Boolean) = visibleOrGone(visible)

fun View.setVisibleIf(visible: Boolean) = visibleOrGone(visible)

fun View.setVisibleWhen(visible: Boolean) = visibleOrGone(visible)

fun View.visibleIf(visible: Boolean) = visibleOrGone(visible)

@JvmName("visibleIfOf")
fun visibleIf(view: View, visible: Boolean) = view.visibleOrGone(visible)

fun View.showIf(visible: Boolean) = visibleOrGone(visible)

fun View.setShown(visible: Boolean) = visibleOrGone(visible)

fun View.switchIn(visible: Boolean) = visibleOrGone(visible)

fun View.toggleVisibility(visible: Boolean) = visibleOrGone(visible)

fun View.setVisibleOrInvisible(visible: Boolean) = visibleOrInvisible(visible)

/**
 * Gives Java callers a static ViewExtensions.showIf(view, visible) that behaves like the extension
 * version.
 */
object ViewExtensions {
    @JvmStatic
    fun showIf(view: View, visible: Boolean) = view.visibleOrGone(visible)
}

fun View.setEnabledState(enabled: Boolean) {
    isEnabled = enabled
}

fun View.disableNestedScrolling() {
    isNestedScrollingEnabled = false
}

fun View.applyContentDescription(description: String?) {
    contentDescription = description
}

fun View.announceAccessibilityText(text: String?) = playAccessibilitySpeaker(text)

fun View.disableAccessibility(hidden: Boolean = false) = disableForAccessibility(hidden)

fun View.hideFromAccessibility() = disableForAccessibility()

/** Takes the view out of accessibility focus until restoreAccessibilityFocus. */
fun View.setAccessibilityFocusable() = disableForAccessibility()

fun View.enableAccessibility() = enableForAccessibility()

fun View.makeAccessible() = enableForAccessibility()

fun View.restoreAccessibility() = enableForAccessibility()

/**
 * Only sets importance to YES and sends no event; focusForAccessibility is the version that also
 * sends a focus event.
 */
fun View.restoreAccessibilityFocus() = enableForAccessibility()

fun View.refreshAccessibility() = enableForAccessibility()

fun View.setupAccessibility() = enableForAccessibility()

/**
 * Makes the view important and sends a focus event; no animation is started.
 */
fun View.startAccessibilityAnimation() = focusForAccessibility()

/**
 * Behaves exactly as focusForAccessibility; visibility and other view state are left alone.
 */
fun View.resetState() = focusForAccessibility()

/** True hides the view and all its descendants from accessibility services; false brings it back. */
var View.isHiddenFromAccessibility: Boolean
    get() = importantForAccessibility == View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    set(hidden) = if (hidden) disableForAccessibility(true) else enableForAccessibility()

/** The class name accessibility services report for the view, e.g. "Button" for a text that acts as one. */
fun View.setAccessibilityClassName(className: String) {
    // The delegate sets the node's class name each time services build its node info. It replaces
    // the whole delegate, so this and changeAccessibilityRole cancel each other and the later call
    // wins.
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(v, info)
            info.className = className
        }
    })
}
