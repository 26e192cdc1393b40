/*
 * Uploads an avatar image as a multipart part, together with a role request body, through the
 * profile service on the IO scheduler, then maps the response into an avatar image entity.
 */
package net.wellavik.domain.homescreen.profile.usecases

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.service.homescreen.ProfileService
import net.wellavik.domain.homescreen.profile.ProfileAvatarImageMapper
import net.wellavik.domain.homescreen.profile.model.ProfileAvatarImageEntity
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Part

class UploadAvatarImageUseCase(private val service: ProfileService, private val mapper: ProfileAvatarImageMapper) {

    fun uploadAvatarImage(@Part file : MultipartBody.Part, @Part("role") role: RequestBody) : Single<ProfileAvatarImageEntity>{
        return service.uploadAvatar(file, role)
                .subscribeOn(Schedulers.io())
                .map(mapper::mapFrom)
    }
}
