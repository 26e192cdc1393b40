/*
 * Subscribes to the given deal ids, returning an untyped success value or an ErrorResponse.
 */
package net.wellavik.core.core_domain_deal.usecases.subscribedeals

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface SubscribeDealsUseCase {
    fun execute(vararg dealIds:Int): Single<Result<Any, ErrorResponse>>
}
