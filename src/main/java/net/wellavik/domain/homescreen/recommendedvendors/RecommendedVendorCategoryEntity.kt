/*
 * Holds one recommended vendor category; the mapper puts empty strings in the icon and both URL
 * fields when the source lacks them.
 */
package net.wellavik.domain.homescreen.recommendedvendors

data class RecommendedVendorCategoryEntity(val title: String,
                                     val thumbId: String,
                                     val categoryId: String,
                                     val categoryIcon: String,
                                     val categoryURL: String,
                                     val categoryURLTools: String)
