/*
 * Describes inbox rows as a closed set of two kinds: a bare placeholder, and a row with a title, a
 * subtitle and an optional icon. Neither kind overrides id, so every item reports id 0.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.adapter

import android.graphics.drawable.Drawable
import net.wellavik.libraries.base.interfaces.pagination.PaginationItem
import net.wellavik.planner.ui.fragments.searcher.model.SearcherItem

sealed interface InboxItem : SearcherItem, PaginationItem {

    override val id: Int
        get() = 0

    override val title: String
        get() = ""

    object EmptyItem : InboxItem

    class TitledItem(
        override val title: String,
        val subtitle: String,
        val icon: Drawable?,
    ) : InboxItem
}
