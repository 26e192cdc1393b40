/*
 * Declares a typed realtime stream in which each emission is either a value of the requested class
 * or an ErrorResponse.
 */
package net.wellavik.core.core_domain_messages.usecases.conversationinrealtime

import io.reactivex.Observable
import kotlin.reflect.KClass
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface RealtimeDataSource {
    fun <T : Any> observeDataOfType(clazz: KClass<T>): Observable<Result<T, ErrorResponse>>
}
