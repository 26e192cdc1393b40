/*
 * Declares the invitation operations: uploading an image file, reading the invitation info, and
 * updating its message or details. Each call returns a Single that emits a Result holding a
 * CustomError on failure.
 */
package net.wellavik.core.domain.guest.domain.repositories

import io.reactivex.Single

import java.io.File

import net.wellavik.core.domain.guest.domain.entities.common.UrlEntity
import net.wellavik.core.domain.guest.domain.entities.inputs.InvitationInfoInput
import net.wellavik.core.domain.guest.domain.entities.inputs.InvitationMessageInput
import net.wellavik.core.domain.guest.domain.entities.invitations.InvitationInfoEntity
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result

interface InvitationRepository {
    /**
     * Yields a UrlEntity for the uploaded File, while the two update calls return only a Boolean.
     */
    fun uploadInvitationImage(image: File): Single<Result<UrlEntity, CustomError>>

    fun getInvitationInfo(): Single<Result<InvitationInfoEntity, CustomError>>

    fun updateInvitationMessage(input: InvitationMessageInput): Single<Result<Boolean, CustomError>>

    fun updateInvitationInfo(input: InvitationInfoInput): Single<Result<Boolean, CustomError>>
}
