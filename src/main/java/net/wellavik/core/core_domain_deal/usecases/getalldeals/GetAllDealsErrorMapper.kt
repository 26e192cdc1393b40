/*
 * Error fallback for the deal-loading stream. It is passed to onErrorResumeNext, so a thrown error
 * is emitted as a Failure and the downstream mapping only ever handles Result values.
 */
package net.wellavik.core.core_domain_deal.usecases.getalldeals

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.core.core_domain_deal.domain.entities.DealsResponseEntity
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected

// Turns any stream error into an Unexpected failure result.
object GetAllDealsErrorMapper : Function<Throwable, SingleSource<out Result<DealsResponseEntity, CustomError>>> {
    /**
     * Stateless singleton, so one instance serves every subscription; the original Throwable is
     * kept as the Unexpected cause.
     */
    override fun apply(error: Throwable): SingleSource<out Result<DealsResponseEntity, CustomError>> =
        Single.just(Failure(error = Unexpected(cause = error)))

}
