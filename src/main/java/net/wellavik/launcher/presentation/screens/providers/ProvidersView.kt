package net.wellavik.launcher.presentation.screens.providers

import android.app.Activity
import net.wellavik.launcher.presentation.core.view.InstantAutoComplete
import net.wellavik.launcher.presentation.screens.providers.categories.CategoriesFragment
import net.wellavik.launcher.presentation.screens.providers.categories.model.ProvidersCategoryItem
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider

/**
 * View contract for the providers list; getActivity must return a live Activity, since callers use
 * it without a null check.
 */
interface ProvidersView {

    fun getCategory(): CategoriesFragment.PaddingMode
    fun setCategory(category: CategoriesFragment.PaddingMode)
    fun getCategories(): List<ProvidersCategoryItem>

    fun hasFilters(): Boolean

    fun getActivity(): Activity

    /**
     * Results go to the given SuggestionsView, not this view, so suggestions can be shown in a
     * separate widget.
     */
    fun loadSuggestions(query: String, view: SuggestionsView)

    fun showContent()
    fun showProgress()
    fun hideProgress()
    fun showNoResults()
    fun hideContent()
    fun refresh()
    fun clearResults()
    /**
     * Paired booleans here replace separate show/hide calls; passing false must undo what true
     * did.
     */
    fun setLoadingVisible(loading: Boolean)
    fun setRefreshing(refreshing: Boolean)
    fun setEmptyState(empty: Boolean)
    fun showMessage(string: String)
    fun showError()
    fun openSuggest(suggest: Provider.Suggest)
    fun getSearchQuery(): String
    fun isSearchActive(): Boolean
    fun onCleared()
    fun bindSearchField(field: InstantAutoComplete)
    fun trackSearch(viewName: String, category: String, query: String, action: String?)
}
