/*
 * Declares the email confirmation lookup and supplies default key names that implementations use
 * unless they override them.
 */
package net.wellavik.core.domain.guest.usecases.getemailconfirmation

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface EmailConfirmationUseCase {

    fun getEmailConfirmation(keySuffix: String): Single<Result<Boolean, ErrorResponse>>

    val flagsKey: String
        get() = "Flags"

    val confirmedKey: String
        get() = "email_confirmed"
}
