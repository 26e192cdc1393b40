/*
 * Gathers a profile's wedding details: marriage flag, wedding date and time window, owner and
 * partner names, roles and avatars, and an optional venue.
 */
package net.wellavik.domain.homescreen.profile.model

import java.util.Calendar
import net.wellavik.domain.homescreen.avatar.model.AvatarEntity
import org.threeten.bp.LocalDateTime

/**
 * Every field except isMarried is nullable, so consumers must handle absent times, names, avatars
 * and venue.
 */
data class ProfileEntity(
    val isMarried: Boolean,
    val weddingDate: LocalDateTime?,
    val weddingStartTime: Calendar?,
    val weddingEndTime: Calendar?,
    val backgroundPhoto: String?,
    val ownerName: String?,
    val ownerRole: String?,
    val partnerName: String?,
    val partnerRole: String?,
    val avatarPhotoOwner: AvatarEntity?,
    val avatarPhotoPartner: AvatarEntity?,
    val venue: ProfileVenueEntity?
)
