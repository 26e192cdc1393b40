/*
 * Builds a partial profile update from optional fields, sends it to the profile service on the IO
 * scheduler and reports success as a Boolean. Only values that are non-null and, for strings,
 * non-empty go into the request map, so blank inputs are left out of the request rather than sent
 * as empty values.
 */
package net.wellavik.domain.homescreen.profile.usecases

import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.models.homescreen.UpdateProfileData
import net.wellavik.data.network.service.homescreen.ProfileService

class UpdateProfileUseCase(private val service: ProfileService) {

    fun updateProfile(ownerName : String?,
                      ownerRole : String?,
                      partnerName : String?,
                      partnerRole : String?,
                      weddingDate : String?,
                      weddingStartTime : String?,
                      weddingEndTime : String?,
                      venueId : String?,
                      venueName : String?,
                      listedVendor: Boolean?): Single<Boolean > {

        val params = mutableMapOf<String, Any>()

        // Null and empty strings are both skipped; for example ownerName "" adds no key, while
        // ownerName "x" adds ownerName=x.
        ownerName?.let { if(it.isNotEmpty()) params["ownerName"] = it }
        ownerRole?.let { if(it.isNotEmpty()) params["ownerRole"] = it }
        partnerName?.let { if(it.isNotEmpty()) params["partnerName"] = it }
        partnerRole?.let { if(it.isNotEmpty()) params["partnerRole"] = it }
        // Some request keys differ from the parameter names: the wedding date goes under date, and
        // the venue id and name go under vendorId and vendorName.
        weddingDate?.let { if(it.isNotEmpty()) params["date"] = it }
        weddingStartTime?.let { if(it.isNotEmpty()) params["weddingStartTime"] = it }
        weddingEndTime?.let { if(it.isNotEmpty()) params["weddingEndTime"] = it }
        venueId?.let { if(it.isNotEmpty()) params["vendorId"] = it }
        venueName?.let { if(it.isNotEmpty()) params["vendorName"] = it }
        // The flag is sent as a number, true as 1 and false as 0; a null flag leaves the key out
        // entirely.
        listedVendor?.let { params["listedVendor"] = it.toInt()}


        return service.updateProfile(params)
            .subscribeOn(Schedulers.io())
            .map(UpdateSuccessMapper)
    }

    /**
     * A null receiver also yields 0, though the caller above only invokes this on a non-null
     * value.
     */
    private fun Boolean?.toInt() : Int = this?.let { if(it) 1 else 0 } ?: 0

    // The update succeeded when the response carries no error
    private object UpdateSuccessMapper : Function<UpdateProfileData, Boolean> {
        override fun apply(t: UpdateProfileData): Boolean  = t.error == null
    }
}
