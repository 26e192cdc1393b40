/*
 * Contract that takes an id and an email and reports either a Boolean outcome or an ErrorResponse
 * inside Result.
 */
package net.wellavik.core.domain.guest.usecases.addguestemail

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface AddGuestEmailUseCase {
    fun addGuestEmail(id: Int, email: String): Single<Result<Boolean, ErrorResponse>>
}
