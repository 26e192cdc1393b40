/*
 * Declares the add and edit operations for invitation templates. Each returns a Single of Result
 * whose success value is converted to the class given as type, and whose failure is an
 * ErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.saveinvitationtemplate

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface SaveInvitationTemplateUseCase {
    fun <T : Any> addInvitationTemplate(
        input: SaveInvitationTemplateInput,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>>

    fun <T : Any> editInvitationTemplate(
        id: Int,
        input: SaveInvitationTemplateInput,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>>
}
