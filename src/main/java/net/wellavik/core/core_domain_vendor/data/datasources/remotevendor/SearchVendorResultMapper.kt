/*
 * Converts a Retrofit vendor-search response into a Result for use as an RxJava map function. On
 * success it unwraps the results field of the PojoResults body.
 */
package net.wellavik.core.core_domain_vendor.data.datasources.remotevendor

import io.reactivex.functions.Function
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteSearchVendorResponseEntity
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.PojoResults
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import retrofit2.Response

class SearchVendorResultMapper :
    Function<Response<PojoResults<RemoteSearchVendorResponseEntity>>, Result<RemoteSearchVendorResponseEntity, CustomError>> {
    override fun apply(t: Response<PojoResults<RemoteSearchVendorResponseEntity>>): Result<RemoteSearchVendorResponseEntity, CustomError> =
        if (t.isSuccessful) {
            val response = t.body()
            // A missing body gives NotFound without a cause. Otherwise results is returned as it
            // is, with no further check.
            if (response == null) Failure(
                NotFound()
            )
            else Success(response.results)
        } else {
            // Every non-2xx status, whatever its code, becomes NotFound, with the error body's
            // text form as the cause.
            Failure(
                NotFound(
                    cause = Throwable(t.errorBody()?.toString())
                )
            )
        }
}
