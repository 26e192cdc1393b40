/*
 * Maps a hidden flag to GONE, which also frees layout space, or VISIBLE.
 */
package net.wellavik.launcher.presentation.base.binding

import android.view.View

object ViewBindings {

    @JvmStatic
    fun setHidden(view: View, hidden: Boolean) {
        view.visibility = if (hidden) View.GONE else View.VISIBLE
    }
}
