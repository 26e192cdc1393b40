/*
 * Converts an error from subscribing to deals into a successful Single emitting a Failure, so the
 * subscription result arrives as a Result.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.viewmodel

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.core.core_domain_deal.usecases.subscribedeals.SubscribeDealsError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result

/**
 * The success type is Any, so this mapper fits a stream of any value type.
 */
object SubscribeDealsErrorMapper : Function<Throwable, SingleSource<out Result<Any, ErrorResponse>>> {
    override fun apply(error: Throwable): SingleSource<out Result<Any, ErrorResponse>> {
        // All throwables map to NotSubscribed.
        val failure = SubscribeDealsError.NotSubscribed(error)

        return Single.just(Failure(failure))
    }

}
