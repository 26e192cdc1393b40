/*
 * Loads the profile through the profile service and turns the response into a profile entity with
 * the mapper, subscribing on the IO scheduler so callers need not switch threads.
 */
package net.wellavik.domain.homescreen.profile.usecases

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.service.homescreen.ProfileService
import net.wellavik.domain.homescreen.profile.ProfileMapper
import net.wellavik.domain.homescreen.profile.model.ProfileEntity

class GetProfileUseCase(private val service: ProfileService,
                        private val mapper: ProfileMapper) {

    fun execute() : Single<ProfileEntity> {
        return service.getProfile()
            .subscribeOn(Schedulers.io())
            .map(mapper::mapFrom)
    }
}
