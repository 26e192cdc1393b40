/*
 * Implements the invitation repository over the remote guest data source, one data source call per
 * method. The upload and info read methods convert the remote reply to a domain entity inside map,
 * turning a conversion exception into Failure(Unexpected). The two update methods convert the
 * domain input before any Single exists. If that conversion fails, they return an already
 * completed Failure(BadRequest) and the data source is never called. Their Boolean replies are
 * passed on without mapping.
 */
package net.wellavik.core.domain.guest.data.repositories

import io.reactivex.Single
import java.io.File
import net.wellavik.core.domain.guest.data.datasources.remoteguest.RemoteGuestDataSource
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs.RemoteInvitationInfoInput
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs.RemoteInvitationMessageInput
import net.wellavik.core.domain.guest.domain.entities.common.UrlEntity
import net.wellavik.core.domain.guest.domain.entities.inputs.InvitationInfoInput
import net.wellavik.core.domain.guest.domain.entities.inputs.InvitationMessageInput
import net.wellavik.core.domain.guest.domain.entities.invitations.InvitationInfoEntity
import net.wellavik.core.domain.guest.domain.repositories.InvitationRepository
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.EntityConverter

class InvitationRepositoryImpl(
    private val remoteGuestDS: RemoteGuestDataSource
) : InvitationRepository, EntityConverter {

    /**
     * The file goes to the data source unchanged; only the reply is converted, to UrlEntity.
     */
    override fun uploadInvitationImage(imageFile: File): Single<Result<UrlEntity, CustomError>> =
        remoteGuestDS.uploadGuestFile(imageFile).map {
            when (it) {
                is Success -> try {
                    Success(it.value.convert(UrlEntity::class))
                } catch (e: Exception) {
                    Failure(Unexpected(cause = e))
                }
                is Failure -> it
            }
        }

    override fun getInvitationInfo(): Single<Result<InvitationInfoEntity, CustomError>> =
        remoteGuestDS.getInvitationInfo().map {
            // A data source Failure keeps its original error, so callers see the remote error
            // rather than Unexpected.
            when (it) {
                is Success -> try {
                    Success(it.value.convert(InvitationInfoEntity::class))
                } catch (e: Exception) {
                    Failure(Unexpected(cause = e))
                }
                is Failure -> it
            }
        }

    /**
     * Unlike saveInfo in the guest layer repository, a failed input conversion is reported as
     * BadRequest, not Unexpected.
     */
    override fun updateInvitationMessage(input: InvitationMessageInput): Single<Result<Boolean, CustomError>> =
        try {
            remoteGuestDS.sendInvitationMessage(input.convert(RemoteInvitationMessageInput::class))
        } catch (e: Exception) {
            Single.just(Failure(BadRequest(cause = e)))
        }

    override fun updateInvitationInfo(input: InvitationInfoInput): Single<Result<Boolean, CustomError>> =
        try {
            // Same pattern as updateInvitationMessage: an exception thrown by the data source
            // while building its Single is also caught here and reported as BadRequest.
            remoteGuestDS.updateInvitationInfo(input.convert(RemoteInvitationInfoInput::class))
        } catch (e: Exception) {
            Single.just(Failure(BadRequest(cause = e)))
        }
}
