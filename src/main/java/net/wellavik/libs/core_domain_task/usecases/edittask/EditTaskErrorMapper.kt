package net.wellavik.libs.core_domain_task.usecases.edittask

import io.reactivex.functions.f
import io.reactivex.t
import io.reactivex.x
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libs.core_domain_task.domain.entities.task.TaskResponseEntity

/**
 * Turns any stream error from the update into a Failure value, so subscribers get a Result and no
 * error signal.
 */
object EditTaskErrorMapper : f<Throwable, x<out Result<TaskResponseEntity, CustomError>>> {

    override fun apply(error: Throwable): x<out Result<TaskResponseEntity, CustomError>> {
        // The throwable is wrapped as Unexpected with a null first argument and is kept as the
        // cause.
        return t.k(Failure(Unexpected(null, error)))
    }
}
