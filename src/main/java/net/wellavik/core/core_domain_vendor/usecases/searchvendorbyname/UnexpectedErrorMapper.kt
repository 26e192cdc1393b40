/*
 * Fallback passed to onErrorResumeNext in vendor search. Any Throwable reaching it becomes a
 * successful Single holding Failure(Unexpected), with the Throwable as the second argument, so
 * downstream mapping sees a Result instead of an error signal.
 */
package net.wellavik.core.core_domain_vendor.usecases.searchvendorbyname

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import net.wellavik.core.core_domain_vendor.domain.entities.SearchVendorResponseEntity
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected

object UnexpectedErrorMapper :
    Function<Throwable, SingleSource<out Result<SearchVendorResponseEntity, CustomError>>> {
    override fun apply(error: Throwable):
            SingleSource<out Result<SearchVendorResponseEntity, CustomError>> =
        Single.just(Failure(Unexpected(null, error)))
}
