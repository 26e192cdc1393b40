/*
 * Declares the toolbar state held for a web screen: a stored action with its icon and a selection
 * triple. It also declares setupToolbar, which builds the toolbar, and reset, which clears the
 * state.
 */
package net.wellavik.launcher.presentation.screens.webview.javascriptinterfacemanager

import android.content.Context

interface ToolbarManager {
    val selectionKey: String?
    val selectionLabel: String?
    val selectionValue: String?

    fun setupToolbar(appContext: Context)
    fun setAction(
        actionType: String?,
        actionTarget: String?,
        menuIconName: String?
    )

    fun setSelection(
        selectionKey: String?,
        selectionLabel: String?,
        selectionValue: String?
    )

    fun reset()
}
