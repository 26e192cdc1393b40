/*
 * Declares a stream of string data and a method for publishing JSON text.
 */
package net.wellavik.libraries.lib_realtime.client

import io.reactivex.Observable

interface RealtimeClient {
    fun getDataStream(): Observable<String>
    fun publish(json: String)
}
