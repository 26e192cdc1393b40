/*
 * Holds a titled article list plus a view-all entry; the defaults give an empty instance.
 */
package net.wellavik.libs.core_domain_task.domain.entities

import net.wellavik.libs.core_domain_task.domain.entities.tasklist.ImageOrButtonEntity

data class RelatedArticlesEntity(
    val title: String = "",
    val viewAll: ImageOrButtonEntity = ImageOrButtonEntity(),
    val articles: List<Article> = emptyList()
) {

    /**
     * Article fields have no defaults, so each article needs all four values.
     */
    data class Article(
        val title: String,
        val category: String,
        val imageUrl: String,
        val link: String,
    )
}
