/*
 * Builds a Koin module whose factory creates a new DebugOptionsController from the given
 * Application and version on each request.
 */
package net.wellavik.planner.features.debug_options.di

import android.app.Application
import net.wellavik.planner.features.debug_options.DebugOptionsController
import org.koin.dsl.module

object DebugOptionsModule {
    fun createModule(app: Application, appVersion: String) = module {
        factory { DebugOptionsController(app, appVersion) }
    }
}
