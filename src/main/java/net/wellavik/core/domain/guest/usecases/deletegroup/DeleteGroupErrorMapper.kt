package net.wellavik.core.domain.guest.usecases.deletegroup

import io.reactivex.t
import io.reactivex.x

import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected

/**
 * Turns any stream error into a successful emission of Failure(Unexpected), so subscribers see one
 * result shape.
 */
internal object DeleteGroupErrorMapper :
        io.reactivex.functions.Function<Throwable, x<out Result<Boolean, CustomError>>>{
    override fun apply(error: Throwable): x<out Result<Boolean, CustomError>> {
        return t.k(Failure(Unexpected(cause = error)))
    }

}
