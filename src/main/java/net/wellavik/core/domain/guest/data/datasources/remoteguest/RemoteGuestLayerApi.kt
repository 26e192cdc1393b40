/*
 * Declares the Retrofit contract for the tools guest-layer endpoints: one read that returns
 * RemoteGuestLayerInfoEntity and two writes whose Response<Void> leaves success to the HTTP
 * status.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest

import io.reactivex.Single
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.guestlayer.RemoteGuestLayerInfoEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.guestlayer.RemoteGuestLayerInfoInput
import net.wellavik.libraries.base.classes.PojoResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface RemoteGuestLayerApi {

    @GET("tools/guestLayer")
    fun getGuestLayerInfo(): Single<Response<PojoResponse<RemoteGuestLayerInfoEntity>>>

    @PUT("tools/guestLayer")
    fun updateGuestLayer(
        @Body guestLayerInfo: RemoteGuestLayerInfoInput
    ): Single<Response<Void>>

    /**
     * This is a GET with no parameters whose answer body is discarded, so only the status shows
     * whether it worked.
     */
    @GET("tools/showGuestLayerLater")
    fun scheduleGuestLayerLater(
    ): Single<Response<Void>>
}
