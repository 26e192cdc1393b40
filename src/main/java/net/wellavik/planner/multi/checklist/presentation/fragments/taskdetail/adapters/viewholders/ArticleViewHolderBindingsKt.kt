/*
 * Fills an ArticleViewHolder from one Article by passing its image URL, title and category to the
 * holder's bind methods.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.viewholders

import net.wellavik.planner.multi.checklist.presentation.commons.models.Article

internal fun ArticleViewHolder.bind(article: Article) {
    bindImageUrl(article.imageUrl)
    bindTitle(article.title)
    bindCategory(article.category)
}
