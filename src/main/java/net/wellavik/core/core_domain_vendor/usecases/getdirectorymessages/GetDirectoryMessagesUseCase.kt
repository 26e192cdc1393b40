/*
 * Loads the directory message group as a Single Result, with the value converted to the caller's
 * requested type.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectorymessages

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface GetDirectoryMessagesUseCase {
    fun <T : Any> execute(
        type: KClass<T>,
    ): Single<Result<T, ErrorResponse>>
}
