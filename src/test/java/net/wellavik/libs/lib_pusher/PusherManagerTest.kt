package net.wellavik.libs.lib_pusher

import net.wellavik.libs.lib_pusher.di.pusherModule
import net.wellavik.libs.lib_pusher.model.ConciergeMessage
import net.wellavik.libs.lib_pusher.model.JsonMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import net.wellavik.planner.cpp.KaluesProvider
import org.robolectric.RuntimeEnvironment
import stubs.backend.StandInBackend
import stubs.pusher.PusherStandIn
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PusherManagerTest {
    private lateinit var backend: StandInBackend
    private lateinit var pusher: PusherStandIn
    private lateinit var manager: PusherManager

    @Before
    fun setUp() {
        backend = StandInBackend.start()
        // the app's Pusher settings, as MainApplication reads them from the native keys
        pusher = PusherStandIn.start(backend, KaluesProvider.pusherPrdKey(), KaluesProvider.pusherEndPoint())
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                pusherModule(
                    endPoint = KaluesProvider.pusherEndPoint(),
                    channelSignedPrefix = KaluesProvider.pusherChannelSignedPrefix(),
                    channelAnonymousPrefix = KaluesProvider.pusherChannelAnonymousPrefix(),
                    baseHost = KaluesProvider.pusherPrdKey(),
                    cluster = pusher.cluster
                )
            )
        }
        manager = GlobalContext.get().koin.get()
    }

    @After
    fun tearDown() {
        manager.stop()
        stopKoin()
        pusher.close()
        backend.close()
    }

    @Test
    fun eventPushedToTheUsersChannelComesOutOfTheStream() {
        manager.start("https://" + backend.host)
        manager.connect()
        val messages = manager.subscribeSigned("42").test()
        // The channel name is the signed prefix followed by the user id passed to subscribeSigned.
        val channel = KaluesProvider.pusherChannelSignedPrefix() + "42"
        val deadline = System.currentTimeMillis() + 10_000
        while (pusher.subscribers(channel) == 0 && System.currentTimeMillis() < deadline) Thread.sleep(20)

        val data = """{"title":"Planner","text":"New message from Ana"}"""
        pusher.trigger(channel, "message", data)

        // One triggered event yields two values: first a ConciergeMessage parsed from the data,
        // then a JsonMessage holding the raw JSON string.
        messages.awaitCount(2, { Thread.sleep(10) }, TimeUnit.SECONDS.toMillis(10))
        assertEquals("New message from Ana", (messages.values()[0] as ConciergeMessage).concierge.text)
        assertEquals(data, (messages.values()[1] as JsonMessage).json)
    }
}
