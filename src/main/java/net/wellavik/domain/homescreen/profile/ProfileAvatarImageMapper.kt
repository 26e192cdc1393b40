/*
 * Maps an avatar-image update response to an entity that holds the new image and whether the
 * responding user's role is partner.
 */
package net.wellavik.domain.homescreen.profile

import net.wellavik.data.network.models.homescreen.UpdateAvatarImageData
import net.wellavik.domain.homescreen.profile.model.ProfileAvatarImageEntity
import net.wellavik.domain.utils.Mapper

class ProfileAvatarImageMapper : Mapper<UpdateAvatarImageData, ProfileAvatarImageEntity>() {
    /**
     * Returns null when the response body is absent.
     */
    override fun mapFrom(from: UpdateAvatarImageData) = from.response?.let {
        ProfileAvatarImageEntity(it.img, isPartner(from))
    }

    /**
     * The comparison ignores case, so "Partner" also counts. A missing response or role gives
     * false.
     */
    fun isPartner(data: UpdateAvatarImageData): Boolean = data.response?.role.equals("partner", true)
}
