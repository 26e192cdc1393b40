/*
 * Declares website creation from input info, where the caller picks the result type by passing its
 * KClass.
 */
package net.wellavik.core.domain.guest.usecases.createwebsite

import io.reactivex.Single
import net.wellavik.core.domain.guest.domain.entities.inputs.WebsiteInfoInput
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result
import kotlin.reflect.KClass

interface WebsiteCreator {
  fun <T : Any> create(input: WebsiteInfoInput, type: KClass<T>):
      Single<Result<T, ErrorResponse>>
}
