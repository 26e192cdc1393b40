/*
 * Turns the realtime client's raw string stream into typed results: MessageMapper parses each
 * string, then EntityConverter's convert turns it into the requested class. Parse failures and
 * conversion exceptions both become ErrorResponse.Unexpected items, so one bad message does not
 * end the stream.
 */
package net.wellavik.core.core_domain_messages.usecases.conversationinrealtime

import io.reactivex.Observable
import kotlin.reflect.KClass
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.EntityConverter
import net.wellavik.libraries.lib_realtime.client.RealtimeClient

class RealtimeDataSourceImpl(
    private val realtimeClient: RealtimeClient,
) : RealtimeDataSource, EntityConverter {

    override fun <T : Any> observeDataOfType(clazz: KClass<T>): Observable<Result<T, ErrorResponse>> {
        return realtimeClient.getDataStream()
            .map(MessageMapper)
            .map { result ->
                when (result) {
                    is Failure ->
                        Failure(mapError(result.error))
                    is Success ->
                        try {
                            // Only Exception is caught here, unlike MessageMapper's Throwable, so
                            // an Error thrown by convert terminates the stream.
                            Success(
                                result.value.convert(clazz),
                            )
                        } catch (
                            @Suppress("TooGenericExceptionCaught") e: Exception,
                        ) {
                            Failure(ErrorResponse.Unexpected(e))
                        }
                }
            }
    }

    /**
     * Wraps the mapper's error, itself an Unexpected, in ErrorResponse.Unexpected.
     */
    private fun mapError(e: CustomError): ErrorResponse {
        return ErrorResponse.Unexpected(e)
    }
}
