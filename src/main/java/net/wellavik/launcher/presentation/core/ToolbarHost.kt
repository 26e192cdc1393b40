/*
 * Host contract exposing a toolbar, its height and navigation callbacks, plus a pending-messages
 * flag whose two messages default to null.
 */
package net.wellavik.launcher.presentation.core

import androidx.appcompat.widget.Toolbar

interface ToolbarHost {
    val toolbar: Toolbar?
    val navigationCallbacks: NavigationCallbacks?
    val toolbarHeight: Float
    fun setPendingMessages(pending: Boolean, firstMessage: String? = null, secondMessage: String? = null)
    fun setToolbarOffset(offset: Int)
}
