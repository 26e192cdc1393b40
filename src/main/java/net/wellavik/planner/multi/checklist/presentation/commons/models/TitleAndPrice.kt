/*
 * Pairs a title with a price, both kept as strings.
 */
package net.wellavik.planner.multi.checklist.presentation.commons.models

import androidx.annotation.Keep

@Keep
data class TitleAndPrice(
    val title: String,
    val price: String
)
