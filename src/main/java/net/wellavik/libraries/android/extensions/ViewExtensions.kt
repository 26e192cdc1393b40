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

@Suppress("unused")
fun View.disableForAccessibility(hidden: Boolean = false) {
    // With hidden set, all descendants are also hidden from accessibility services. Otherwise only
    // this view is skipped.
    importantForAccessibility = if (hidden) View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS else View.IMPORTANT_FOR_ACCESSIBILITY_NO
}

@Suppress("unused")
fun View.enableForAccessibility() {
    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
}

@Suppress("unused")
fun View.focusForAccessibility() {
    // The view is made important first, so the focus event is not sent for a view excluded from
    // accessibility.
    enableForAccessibility()
    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
}

@Suppress("unused")
fun View.playAccessibilitySpeaker(text: String?) {
    // Posting defers the announcement to the view's message queue. A null text announces the
    // content description instead.
    post {
        val announceText = text ?: this.contentDescription
        announceForAccessibility(announceText)
    }
}

@Suppress("unused")
fun View.changeAccessibilityRole(role: String) {
    // This replaces any accessibility delegate already set on the view.
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(v, info)
            info.roleDescription = role
        }
    })
}
