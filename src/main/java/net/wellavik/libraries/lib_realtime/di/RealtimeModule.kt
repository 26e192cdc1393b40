/*
 * Koin module that provides a single RealtimeClientImpl, which can also be requested by the
 * RealtimeClient type.
 */
package net.wellavik.libraries.lib_realtime.di

import net.wellavik.libraries.lib_realtime.client.RealtimeClient
import net.wellavik.libraries.lib_realtime.client.RealtimeClientImpl
import org.koin.dsl.bind
import org.koin.dsl.module

object RealtimeModule {
    val realtimeModule = module {
        single { RealtimeClientImpl() } bind RealtimeClient::class
    }
}
