/*
 * Declares how guests are confirmed by ID, either a whole list at once or one guest.
 */
package net.wellavik.core.domain.guest.usecases.confirmguest

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface ConfirmGuest {
  operator fun invoke(guestIdList: List<Int>): Single<Result<Boolean, ErrorResponse>>
  fun confirm(guestId: Int): Single<Result<Boolean, ErrorResponse>>
}
