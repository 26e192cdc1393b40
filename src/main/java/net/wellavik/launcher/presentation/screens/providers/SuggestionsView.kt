/*
 * Contract for a view that reports emptiness, toggles loading and shows suggestions, with both the
 * list and the query nullable.
 */
package net.wellavik.launcher.presentation.screens.providers

import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider

interface SuggestionsView {
    fun isEmpty(): Boolean
    fun showLoading()
    fun hideLoading()
    fun showSuggestions(suggestions: List<Provider.Suggest>?, query: String?)
}
