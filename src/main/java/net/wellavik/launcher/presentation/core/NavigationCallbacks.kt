/*
 * Callbacks for a screen's entering, leaving, visibility, refresh, resume and pause.
 */
package net.wellavik.launcher.presentation.core

interface NavigationCallbacks {
    fun onEnter()
    fun onExit()
    fun onVisibilityChanged(visible: Boolean)
    fun onRefresh()
    fun onResume2()
    fun onPause2()
}
