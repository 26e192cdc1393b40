/*
 * Supplies a Koin module that builds the PusherManager from the five connection settings passed
 * in.
 */
package net.wellavik.libs.lib_pusher.di

import net.wellavik.libs.lib_pusher.PusherManager
import org.koin.dsl.module

fun pusherModule(
    endPoint: String,
    channelSignedPrefix: String,
    channelAnonymousPrefix: String,
    baseHost: String,
    cluster: String
) =
    module {


        // single builds one PusherManager on first request and reuses it afterwards.
        single {
            PusherManager(
                endPoint,
                channelSignedPrefix,
                channelAnonymousPrefix,
                baseHost,
                cluster
            )
        }

    }
