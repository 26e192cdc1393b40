/*
 * Exposes read-only view state to observers, plus a filter call that updates that state.
 */
package net.wellavik.planner.ui.fragments.searcher.viewmodel

import androidx.lifecycle.LiveData
import net.wellavik.libraries.base.classes.ViewState

interface SearcherViewModelContract {
  val state: LiveData<ViewState<*>>

  fun filter(text: String)
  fun onCleared()
}
