/*
 * Describes the profile's venue; every field is nullable, so listed can be unknown rather than
 * false.
 */
package net.wellavik.domain.homescreen.profile.model

data class ProfileVenueEntity(
    val name: String?,
    val id: String?,
    val listed: Boolean?,
    val categoryId: Int?,
    val categoryIcon: String?,
    val categoryDescription: String?,
    val categoryUrl: String?,
    val categoryUrlTools: String?
)
