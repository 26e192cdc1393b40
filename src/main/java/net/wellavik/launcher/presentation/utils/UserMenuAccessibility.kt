/*
 * Adds two View extensions for the user menu: one moves accessibility focus to its tvName text,
 * the other announces group and message joined by a space.
 */
package net.wellavik.launcher.presentation.utils

import android.view.View
import android.widget.TextView
import net.wellavik.launcher.presentation.R
import net.wellavik.libraries.android.extensions.announceAccessibilityText
import net.wellavik.libraries.android.extensions.focusForAccessibility

interface UserMenuAccessibility {

    fun View.focusUserMenuForAccessibility() {
        findViewById<TextView>(R.id.tvName).focusForAccessibility()
    }

    fun View.playUserMenuGroupStateForAccessibility(group: String, message: String) {
        announceAccessibilityText("$group $message")
    }
}
