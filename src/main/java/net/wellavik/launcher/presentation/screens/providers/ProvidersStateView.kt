/*
 * Contract for a view that toggles retry, shows empty or error states, reloads and updates its
 * state and title.
 */
package net.wellavik.launcher.presentation.screens.providers

interface ProvidersStateView {

    fun hideRetry()
    fun showRetry()
    fun showEmpty()
    fun reload()
    @Throws(IllegalAccessException::class)
    fun updateState(enabled: Boolean, title: String?)
    fun showError(message: String?)
    fun showEmptyView()
}
