/*
 * Converts any throwable from the postponement info stream into a Single that emits a Failure
 * wrapping Unexpected, so the use case handles it in its map step.
 */
package net.wellavik.libs.core_domain_task.usecases.getpostponedtaskinfo

import io.reactivex.Single
import io.reactivex.functions.Function
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libs.core_domain_task.domain.entities.PostponementTaskInfoResponseEntity

internal object GetPostponedTaskInfoErrorMapper :
    Function<Throwable, Single<Result<PostponementTaskInfoResponseEntity, CustomError>>> {
    override fun apply(exception: Throwable): Single<Result<PostponementTaskInfoResponseEntity, CustomError>> =
        Unexpected(cause = exception).run {
            Single.just(Failure(error = this))
        }
}
