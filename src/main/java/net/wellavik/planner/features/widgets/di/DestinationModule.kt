/*
 * Builds a Koin module that supplies the given activity class under the qualifier the countdown
 * widgets resolve.
 */
package net.wellavik.planner.features.widgets.di

import android.app.Activity
import org.koin.core.qualifier.named
import org.koin.dsl.module

object DestinationModule {
    fun createDestinationModule(destinationActivity: Class<out Activity>) = module {
        factory(named("widgetDestinationActivity")) { destinationActivity }
    }
}
