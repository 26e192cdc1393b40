/*
 * Minimal searcher row contract: the id reported on tap and the displayed title.
 */
package net.wellavik.planner.ui.fragments.searcher.model

interface SearcherItem {
  val id: Int
  val title: String
}
