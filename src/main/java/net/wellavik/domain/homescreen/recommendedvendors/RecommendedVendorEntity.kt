/*
 * Holds a recommended vendors card with its title, action URL, categories and items, plus show
 * tracking that stays null when absent.
 */
package net.wellavik.domain.homescreen.recommendedvendors

import net.wellavik.domain.common.model.TrackShowEntity

data class RecommendedVendorEntity(val title: String,
                             val actionUrl: String,
                             val categories: List<RecommendedVendorCategoryEntity>,
                             val items : List<RecommendedVendorItemEntity>,
                             val cardShowTracking: TrackShowEntity?)
