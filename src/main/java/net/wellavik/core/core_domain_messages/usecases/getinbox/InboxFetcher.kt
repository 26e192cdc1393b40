/*
 * Contract for fetching an inbox page by id, with an optional cursor and limit, converted to the
 * requested type.
 */
package net.wellavik.core.core_domain_messages.usecases.getinbox

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface InboxFetcher {

    fun <T : Any> fetchInbox(
        inboxId: Int,
        cursor: String?,
        limit: Int?,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>>
}
