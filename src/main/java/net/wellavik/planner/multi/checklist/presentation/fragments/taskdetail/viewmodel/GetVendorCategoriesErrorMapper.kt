/*
 * Turns an error while fetching vendor categories into a successful Single that emits a Failure,
 * matching a stream whose success value is a list of VendorCategory.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.viewmodel

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.core.core_domain_vendor.usecases.getvendorcategories.CategoriesError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.planner.multi.checklist.presentation.commons.models.vendors.VendorCategory

/**
 * The success type List<VendorCategory> ties this mapper to streams yielding that exact list type.
 */
object GetVendorCategoriesErrorMapper : Function<Throwable, SingleSource<out Result<List<VendorCategory>, ErrorResponse>>> {
        override fun apply(error: Throwable): SingleSource<out Result<List<VendorCategory>, ErrorResponse>> {
        // Any throwable, whatever went wrong, becomes CategoriesError.NotFound.
        val failure = CategoriesError.NotFound(error)

        return Single.just(Failure(failure))
    }

}
