/*
 * Implements the guest layer repository over the remote guest data source, with each method making
 * one data source call and returning a Single of Result. Reads convert the remote model to a
 * domain entity inside map. A conversion error therefore arrives as a Failure(Unexpected) value,
 * not as an error signal of the Single.
 */
package net.wellavik.core.domain.guest.data.repositories

import io.reactivex.Single
import net.wellavik.core.domain.guest.data.datasources.remoteguest.RemoteGuestDataSource
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.guestlayer.RemoteGuestLayerInfoInput
import net.wellavik.core.domain.guest.domain.entities.guestlayer.GuestLayerInfoEntity
import net.wellavik.core.domain.guest.domain.entities.inputs.GuestLayerInfoInput
import net.wellavik.core.domain.guest.domain.repositories.GuestLayerRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.EntityConverter

class GuestLayerRepositoryImpl(
    private val remoteGuestDS: RemoteGuestDataSource
) : GuestLayerRepository, EntityConverter {

    override fun getInfo(): Single<Result<GuestLayerInfoEntity, CustomError>> =
        remoteGuestDS.getGuestLayerInfo().map {
            when (it) {
                is Success -> try {
                    // A Failure from the data source skips conversion and is forwarded with its
                    // original error.
                    Success(it.value.convert(GuestLayerInfoEntity::class))
                } catch (e: Exception) {
                    Failure(Unexpected(cause = e))
                }
                is Failure -> it
            }
        }

    /**
     * The input is converted when saveInfo is called, not on subscribe. So this try catches a
     * conversion error, or an error thrown while building the data source Single. It returns an
     * already completed Single holding Failure(Unexpected).
     */
    override fun saveInfo(input: GuestLayerInfoInput): Single<Result<Boolean, CustomError>> = try {
        remoteGuestDS.updateGuestLayerInfo(input.convert(RemoteGuestLayerInfoInput::class))
            .map(BooleanResultMapper)
    } catch (e: Exception) {
        Single.just(Failure(Unexpected(cause = e)))
    }

    /**
     * Forwards the data source Single as is, with no mapping of its Result.
     */
    override fun showGuestLayerLater(): Single<Result<Boolean, CustomError>> = remoteGuestDS.showGuestLayerLater()
}
