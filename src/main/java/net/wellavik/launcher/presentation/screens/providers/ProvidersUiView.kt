/*
 * Contract for a providers view that shows retry, success, empty or content states, stops
 * load-more progress and updates its state and header.
 */
package net.wellavik.launcher.presentation.screens.providers

interface ProvidersUiView {

    fun showRetry()
    fun showSuccess()
    fun showEmpty()
    fun reload()
    fun hideLoadingMore()
    @Throws(IllegalAccessException::class)
    fun updateState(enabled: Boolean, title: String?)
    fun showEmptyState()
    fun updateHeader(enabled: Boolean, title: String, subtitle: String)
    fun showContent()
}
