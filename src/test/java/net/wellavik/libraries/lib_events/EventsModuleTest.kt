/*
 * Resolves EventStreams and EventsViewModel from EventsModule's Koin module. It checks that values
 * set on the streams appear on the view model's events with no further call.
 */
package net.wellavik.libraries.lib_events

import net.wellavik.libraries.lib_events.di.EventsModule
import net.wellavik.libraries.lib_events.interfaces.EventStreams
import net.wellavik.libraries.lib_events.interfaces.EventsViewModel
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventsModuleTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun whatScreensPostOnEventStreamsReachesTheMainScreensEvents() {
        val koin = startKoin { modules(EventsModule.eventsModule) }.koin
        val streams = koin.get<EventStreams>()
        val main = koin.get<EventsViewModel>()

        // messageEvents feeds openUrlEvent, and pairEvents feeds openUrlInTabEvent with both the
        // URL and the tab index kept.
        streams.messageEvents.value = ConsumableEvent("https://example.test/tools")
        streams.pairEvents.value = ConsumableEvent("https://example.test/inbox" to 3)

        var opened: String? = null
        // consume hands the URL to the block; the tab event is read directly through its value.
        main.openUrlEvent.value?.consume { opened = it }
        assertEquals("https://example.test/tools", opened)
        assertEquals(3, main.openUrlInTabEvent.value?.value?.second)
    }
}
