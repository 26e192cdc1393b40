/*
 * Replaces any error from the event JSON stream with a Single that succeeds with
 * Failure(Unexpected), so GetTrackingInfoUseCase continues with a Result.
 */
package net.wellavik.core.domain.guest.usecases.gettrackinginfoforsharescreen

import com.google.gson.JsonElement
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected

internal object TrackingInfoErrorMapper : Function<Throwable, SingleSource<out Result<JsonElement, CustomError>>> {

    override fun apply(error: Throwable)
            : SingleSource<out Result<JsonElement, CustomError>> {
        // Each throwable is wrapped identically, with the original kept as cause.
        return Single.just(Failure(Unexpected(cause = error)))
    }
}
