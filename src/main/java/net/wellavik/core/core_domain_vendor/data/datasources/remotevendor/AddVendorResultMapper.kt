/*
 * Turns a Retrofit response for adding a searched vendor into a Result. It serves as an RxJava map
 * function, so HTTP failures reach subscribers as Failure values rather than stream errors.
 */
package net.wellavik.core.core_domain_vendor.data.datasources.remotevendor

import io.reactivex.functions.Function
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteSearchVendorAddedEntity
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import retrofit2.Response

class AddVendorResultMapper :
    Function<Response<RemoteSearchVendorAddedEntity>, Result<RemoteSearchVendorAddedEntity, CustomError>> {
    override fun apply(t: Response<RemoteSearchVendorAddedEntity>): Result<RemoteSearchVendorAddedEntity, CustomError> =
        if (t.isSuccessful) {
            val response = t.body()
            // A 2xx response with no body still counts as a bad request, with no cause attached.
            if (response == null) Failure(
                BadRequest()
            )
            else Success(response)
        } else {
            // For a non-2xx status, the error body's text, read via string(), becomes the cause
            // message. A missing error body leaves the message null.
            Failure(
                BadRequest(
                    cause = Throwable(t.errorBody()?.string())
                )
            )
        }
}
