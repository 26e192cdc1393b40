/*
 * Maps a repository error to the response used by the complete and incomplete use cases.
 * NoInternet stays distinct, and anything else becomes NotChanged.
 */
package net.wellavik.libs.core_domain_task.usecases.changestatustask

import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.NoInternet

fun CustomError.toUseCaseError(): ErrorResponse {
    return when (this) {
        is NoInternet -> ErrorResponse.NoInternet(this)
        else -> ChangeStatusError.NotChanged(this)
    }
}
