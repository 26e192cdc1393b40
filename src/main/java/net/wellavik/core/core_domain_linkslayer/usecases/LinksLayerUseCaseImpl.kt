/*
 * Asks the repository to send a links-layer action and turns its outcome into a result with
 * ErrorResponse failures. A stream error is first caught and turned into a Failure, and then the
 * map step rewraps every Failure. A repository error therefore reaches subscribers as a Failure
 * value rather than as an onError signal.
 */
package net.wellavik.core.core_domain_linkslayer.usecases

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.core.core_domain_linkslayer.repositories.LinksLayerRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected

class LinksLayerUseCaseImpl(
    private val repository: LinksLayerRepository
) : LinksLayerUseCase {

    override fun showLinksLayer(action: String): Single<Result<Boolean, ErrorResponse>> {
        return repository
            .showLinksLayer(action)
            .onErrorResumeNext(ErrorToFailureMapper)
            .map(ResultToErrorResponseMapper)
    }

    private object ErrorToFailureMapper : Function<Throwable, SingleSource<out Result<Boolean, CustomError>>> {
        override fun apply(t: Throwable): SingleSource<out Result<Boolean, CustomError>> =
            Single.just(Failure(Unexpected(cause = t)))
    }

    private object ResultToErrorResponseMapper : Function<Result<Boolean, CustomError>, Result<Boolean, ErrorResponse>> {
        override fun apply(result: Result<Boolean, CustomError>): Result<Boolean, ErrorResponse> = when (result) {
            is Success -> result
            is Failure -> Failure(ErrorResponse.Unexpected(result.error))
        }
    }
}
