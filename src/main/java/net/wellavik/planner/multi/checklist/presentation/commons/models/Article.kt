/*
 * Keeps an article's title, category, image and link together, marked Keep so code shrinking
 * leaves it intact.
 */
package net.wellavik.planner.multi.checklist.presentation.commons.models

import androidx.annotation.Keep

@Keep
data class Article(
    val title: String,
    val category: String,
    val imageUrl: String,
    val link: String
)
