/*
 * Declares a one-shot fetch of concierge status: a Single that yields either a ChatEntity for the
 * given input or a CustomError.
 */
package net.wellavik.core.core_domain_messages.domain.repositories

import io.reactivex.Single
import net.wellavik.core.core_domain_messages.domain.entities.ChatEntity
import net.wellavik.core.core_domain_messages.domain.inputs.ConciergeStatusInput
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result

interface ConciergeStatusRepository {
    fun fetchConciergeStatus(
        conciergeStatusInput: ConciergeStatusInput
    ) : Single<Result<ChatEntity, CustomError>>
}
