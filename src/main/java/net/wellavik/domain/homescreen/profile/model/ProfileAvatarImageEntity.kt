/*
 * Pairs an avatar image URL with a flag marking whether it is the partner's.
 */
package net.wellavik.domain.homescreen.profile.model

data class ProfileAvatarImageEntity(val imageUrl: String, val isPartner: Boolean)
