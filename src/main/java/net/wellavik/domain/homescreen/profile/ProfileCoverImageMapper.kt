/*
 * Maps a cover-image update response to an entity that holds only the new image.
 */
package net.wellavik.domain.homescreen.profile

import net.wellavik.data.network.models.homescreen.UpdateCoverImageData
import net.wellavik.domain.homescreen.profile.model.ProfileCoverImageEntity
import net.wellavik.domain.utils.Mapper

class ProfileCoverImageMapper : Mapper<UpdateCoverImageData, ProfileCoverImageEntity>() {
    /**
     * Returns null, not an entity with an empty image, when the response body is missing.
     */
    override fun mapFrom(from: UpdateCoverImageData) = from.response?.let {
        ProfileCoverImageEntity(it.img)
    }
}
