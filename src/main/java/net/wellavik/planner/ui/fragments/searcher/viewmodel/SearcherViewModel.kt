/*
 * Filters a fixed item list by a case-insensitive substring match on each title and publishes the
 * matches as Content state through LiveData.
 */
package net.wellavik.planner.ui.fragments.searcher.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.ui.fragments.searcher.model.SearchResult
import net.wellavik.planner.ui.fragments.searcher.model.SearcherItem

internal class SearcherViewModel(
    private val items: List<SearcherItem>
) : ViewModel(), SearcherViewModelContract {

  override val state: MutableLiveData<ViewState<*>> by lazy { MutableLiveData<ViewState<*>>() }

  override fun filter(text: String) {
    // For example, the text "pa" matches both "Paris" and "Spain", because the match ignores case
    // and position.
    val filteredItems = items.filter { item -> item.title.contains(text, true) }
    val result = SearchResult.SearchResultImpl(filteredItems)
    state.postValue(ViewState.Content(result))
  }

  public override fun onCleared() {}

}
