/*
 * Converts a profile response into a profile entity. It flattens the nested form data and turns
 * the wedding date, start and end times, both avatars and the vendor into domain types. Each
 * optional field is mapped only when present and is otherwise left null.
 */
package net.wellavik.domain.homescreen.profile

import java.text.SimpleDateFormat
import java.util.Calendar

import net.wellavik.data.network.models.homescreen.AvatarData
import net.wellavik.data.network.models.homescreen.ProfileData
import net.wellavik.data.network.models.homescreen.ProfileVenueData
import net.wellavik.domain.homescreen.avatar.model.AvatarEntity
import net.wellavik.domain.homescreen.profile.model.ProfileEntity
import net.wellavik.domain.homescreen.profile.model.ProfileVenueEntity
import net.wellavik.domain.utils.Mapper

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

class ProfileMapper : Mapper<ProfileData, ProfileEntity>() {

    override fun mapFrom(from: ProfileData): ProfileEntity = ProfileEntity(
            from.response.isMarried,
            from.response.weddingDate?.run { toLocalDateTime(this) },
            from.response.weddingStartTime?.run { parseTime(this) },
            from.response.weddingEndTime?.run { parseTime(this) },
            from.response.backgroundPhoto,
            from.response.formData.ownerName,
            from.response.formData.ownerRole,
            from.response.formData.partnerName,
            from.response.formData.partnerRole,
            from.response.formData.avatarPhotoOwner?.run { mapAvatar(this) },
            from.response.formData.avatarPhotoPartner?.run { mapAvatar(this) },
            from.response.formData.vendor?.run { mapVenue(this) })

    /**
     * A missing name, initial or photo url becomes an empty string. userId and colorHex are passed
     * through as they are.
     */
    fun mapAvatar(data: AvatarData): AvatarEntity = AvatarEntity(
            data.name ?: "",
            data.initial ?: "",
            data.userId,
            data.colorHex,
            data.urlPhoto ?: ""
    )

    fun mapVenue(data: ProfileVenueData): ProfileVenueEntity = ProfileVenueEntity(
            data.name,
            data.id,
            data.listed,
            data.categoryId,
            data.categoryIcon,
            data.categoryDescription,
            data.categoryUrl,
            data.categoryUrlTools)

    /**
     * Parses an hour:minute string such as "18:30" in the default time zone. No date is given, so
     * the date part falls on the epoch day. An unparseable string throws ParseException.
     */
    fun parseTime(time: String): Calendar = Calendar.getInstance().apply {
        this.time = SimpleDateFormat("HH:mm").parse(time)
    }

    /**
     * Reads the timestamp as seconds since the epoch in UTC. For example, 86400 gives
     * 1970-01-02T00:00.
     */
    fun toLocalDateTime(timestamp: Long) = LocalDateTime.ofEpochSecond(timestamp, 0, ZoneOffset.UTC)

}
