/*
 * Fills a WebsiteViewHolder from a WebsitesEntity and the caller's callbacks in one pass.
 * websiteType is set first so that the matching layout is visible. Then the texts, the copied flag
 * and every action are pushed through the holder's setters.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder

import net.wellavik.domain.homescreen.websites.WebsiteItemEntity
import net.wellavik.domain.homescreen.websites.WebsitesEntity
import net.wellavik.launcher.presentation.LauncherStrings
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder.layouts.WebsitesEmptyLayout

fun WebsiteViewHolder.bind(entity: WebsitesEntity,
                           copied: Boolean,
                           action: () -> Unit,
                           onItemSelected: (WebsiteItemEntity) -> Unit,
                           onEditAction: () -> Unit,
                           onShareAction: () -> Unit,
                           onCopyAction: () -> Unit) {
    websiteType = entity.type
    title = entity.title
    subtitle = entity.subtitle
    buttonTitle = entity.linkTitle
    buttonAction = action
    imageUrl = entity.imageUrl
    editTitle = entity.editLinkTitle
    shareTitle = entity.shareLinkTitle
    // urlTitle reuses linkTitle, the same value that buttonTitle shows.
    urlTitle = entity.linkTitle
    // The copy label comes from string resources, not from the entity.
    copyTitle = itemView.context.getString(LauncherStrings.copyTitle)
    setCopied(copied)
    setOnItemSelected(onItemSelected)
    editAction = onEditAction
    shareAction = onShareAction
    copyAction = onCopyAction

    // The empty-state list is only filled when there are items to show
    takeIf { entity.items.isNotEmpty() }?.run {
        // isLoading is the holder's constructor value and is set before the items. With no items,
        // the empty layout keeps its earlier list and loading flag.
        containerView.findViewById<WebsitesEmptyLayout>(ViewIds.websitesEmptyLayout)?.setLoading(isLoading)
        containerView.findViewById<WebsitesEmptyLayout>(ViewIds.websitesEmptyLayout)?.set(entity.items)
    }
}
