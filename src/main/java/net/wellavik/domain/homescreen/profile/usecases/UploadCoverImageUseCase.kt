/*
 * Uploads a cover image part through the profile service on the IO scheduler and maps the response
 * into a cover image entity; unlike the avatar upload, no role is sent.
 */
package net.wellavik.domain.homescreen.profile.usecases

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.service.homescreen.ProfileService
import net.wellavik.domain.homescreen.profile.ProfileCoverImageMapper
import net.wellavik.domain.homescreen.profile.model.ProfileCoverImageEntity
import okhttp3.MultipartBody

class UploadCoverImageUseCase(private val service: ProfileService, private val mapper: ProfileCoverImageMapper) {

    fun uploadCoverImage(file : MultipartBody.Part) : Single<ProfileCoverImageEntity>{
        return service.uploadCover(file)
                .subscribeOn(Schedulers.io())
                .map(mapper::mapFrom)
    }
}
