/*
 * Contract for the providers list screen: it exposes its category mode, category items, search
 * query and activity, loads suggestions into a SuggestionsView, switches among content, progress,
 * refresh and no-result states, and opens suggestions, binds the search field and records
 * searches.
 */
package net.wellavik.launcher.presentation.screens.providers

import android.app.Activity
import net.wellavik.launcher.presentation.core.view.InstantAutoComplete
import net.wellavik.launcher.presentation.screens.providers.categories.CategoriesFragment
import net.wellavik.launcher.presentation.screens.providers.categories.model.ProvidersCategoryItem
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider

/**
 * View contract for the providers list; activity is null once the screen has left its activity.
 */
interface ProvidersView {

    val category: CategoriesFragment.PaddingMode
    /**
     * setCategory takes a nullable PaddingMode while the category property is declared non-null.
     */
    fun setCategory(category: CategoriesFragment.PaddingMode?)
    val categories: List<ProvidersCategoryItem>

    fun hasFilters(): Boolean

    val activity: Activity?

    fun loadSuggestions(searchText: String?, suggestionsView: SuggestionsView?)

    fun showContent()
    fun showProgress()
    fun hideProgress()
    fun showNoResults()
    fun hideContent()
    fun onRefresh()
    fun clearResults()
    fun onVisibilityChanged(visible: Boolean)
    fun setRefreshing(isRefreshing: Boolean)
    fun setEmptyState(isEmpty: Boolean)
    fun showMessage(message: String?)
    fun showProgressOrBack()
    fun openSuggest(suggest: Provider.Suggest?)
    val searchQuery: String?
    val isSearchActive: Boolean
    fun onCleared()
    fun bindSearchField(autoComplete: InstantAutoComplete?)
    /**
     * All four tracking arguments are nullable, so callers may pass null for any of them.
     */
    fun trackSearch(id: String?, type: String?, sectorId: String?, groupId: String?)
}
