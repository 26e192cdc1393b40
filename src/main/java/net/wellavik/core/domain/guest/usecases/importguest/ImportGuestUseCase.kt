/*
 * Declares the guest import entry point, emitting either Boolean success or an ErrorResponse
 * through a Single.
 */
package net.wellavik.core.domain.guest.usecases.importguest

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface ImportGuestUseCase {
    operator fun invoke(importInputs: ImportGuestInput): Single<Result<Boolean, ErrorResponse>>
}
