/*
 * Gson model for a related-articles block that pairs a title and a view-all button with
 * RemoteArticleEntity items.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model

import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.tasklist.RemoteImageOrButtonEntity

data class RemoteRelatedArticlesEntity(
    val title: String?,
    val viewAll: RemoteImageOrButtonEntity?,
    val articles: List<RemoteArticleEntity>?,
)
