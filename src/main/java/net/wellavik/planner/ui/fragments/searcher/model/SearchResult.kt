/*
 * Wraps a filtered item list; SearchResultImpl simply holds the list it is given.
 */
package net.wellavik.planner.ui.fragments.searcher.model

interface SearchResult {
  val items: List<SearcherItem>

  class SearchResultImpl(override val items: List<SearcherItem>) : SearchResult
}
