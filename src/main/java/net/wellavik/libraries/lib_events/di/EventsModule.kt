package net.wellavik.libraries.lib_events.di

import net.wellavik.libraries.lib_events.implementations.LibEventsRepository
import net.wellavik.libraries.lib_events.interfaces.EventStreams
import net.wellavik.libraries.lib_events.interfaces.EventsViewModel
import org.koin.dsl.bind
import org.koin.dsl.module

object EventsModule {
    /**
     * Koin module for events-related dependencies.
     * Provides LibEventsRepository as a singleton, also bound to EventStreams and EventsViewModel.
     */
    val eventsModule = module {
        // One instance per Koin container, so code resolving EventStreams, EventsViewModel and
        // LibEventsRepository shares the same streams.
        single { LibEventsRepository() } bind EventStreams::class bind EventsViewModel::class
    }
}
