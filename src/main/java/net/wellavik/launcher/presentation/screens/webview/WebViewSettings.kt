/*
 * Holds mutable top and bottom offsets, a tab index and a URL check.
 */
package net.wellavik.launcher.presentation.screens.webview

interface WebViewSettings {
    var topOffset: Float
    var tabIndex: Int
    var bottomOffset: Float

    fun setScrollOffset(offset: Float)
    fun isUrlAllowed(url: String): Boolean
}
