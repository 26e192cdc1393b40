package net.wellavik.launcher.presentation.screens.providers

import android.app.Activity
import net.wellavik.launcher.presentation.core.view.InstantAutoComplete
import net.wellavik.launcher.presentation.screens.providers.categories.CategoriesFragment

/**
 * Search screen contract; the header and title updates are separate calls.
 */
interface ProvidersSearchView {

    fun showContent()
    fun showProgress()
    fun hideProgress()
    fun showEmpty()
    fun reload()
    fun hideEmpty()
    fun showError()
    fun getCategory(): CategoriesFragment.PaddingMode
    fun setCategory(category: CategoriesFragment.PaddingMode)
    fun showMessage(string: String)
    fun getActivity(): Activity
    /**
     * Declared to throw IllegalAccessException, so Java callers must catch or declare it.
     */
    @Throws(IllegalAccessException::class)
    fun updateHeader(enabled: Boolean, title: String)
    fun showWarning(string: String)
    fun clearSearch()
    fun bindSearchField(field: InstantAutoComplete)
    fun trackSearch(viewName: String, category: String, query: String, action: String?)
    fun showTitle(title: String)
}
