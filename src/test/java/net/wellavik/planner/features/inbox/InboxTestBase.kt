package net.wellavik.planner.features.inbox

import android.os.Looper
import android.view.View
import java.time.Duration
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.gson.JsonElement
import net.wellavik.core.core_domain_messages.di.DomainMessagesModule
import net.wellavik.libraries.base.interfaces.Validatable
import net.wellavik.libraries.httpclient.HttpClientModule
import net.wellavik.libraries.lib_events.di.EventsModule
import net.wellavik.libraries.lib_realtime.di.RealtimeModule
import net.wellavik.libs.lib_tracking.usecases.trackinwebusecase.TrackInWebUseCase
import net.wellavik.planner.android.managers.di.ImageModule
import net.wellavik.planner.features.inbox.presentation.di.InboxPresentationModules
import net.wellavik.planner.ui.di.PlannerModule
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StandInBackend
import stubs.billing.StripeStandIn

/**
 * The inbox's Koin modules as MainApplication loads them (messages domain, realtime, events,
 * planner ui, images, inbox), against the backend stand-in; the Stripe client is the billing
 * stand-in's, and the web tracking (the launcher's analytics SDKs) records what it is given.
 * Screens are shown in a plain activity as the shell's tabs show them.
 */
abstract class InboxTestBase {
    lateinit var backend: StandInBackend
    val tracked = mutableListOf<String>()

    @Before
    fun start() {
        backend = StandInBackend.start()
        // A static flag, so each test resets it before anything pays.
        StripeStandIn.paid = false
        val base = "https://${backend.host}"
        // Reports the network as always available to the messages domain.
        val online = object : Validatable {
            override fun isValid() = true
        }
        val app = RuntimeEnvironment.getApplication()
        startKoin {
            androidContext(app)
            modules(
                listOf(
                    HttpClientModule.createModule(), RealtimeModule.realtimeModule, EventsModule.eventsModule,
                    DomainMessagesModule.createModule("$base/core/v7/", "$base/user/v1/", "$base/tools/v1/", online),
                    module {
                        single(named("is_debug")) { true }
                        factory<TrackInWebUseCase> {
                            object : TrackInWebUseCase {
                                /**
                                 * Every tracking payload is kept as its JSON text in tracked.
                                 */
                                override fun trackInfo(info: JsonElement) { tracked += info.toString() }
                                override fun invoke(category: String, action: String, label: String, eventValue: Int, priority: Int) {}
                            }
                        }
                    },
                    PlannerModule.getModule(), ImageModule.getModule(), InboxPresentationModules.getModule(),
                    module(override = true) { single { StripeStandIn.client("pk_test_standin") } }
                )
            )
        }
    }

    @After
    fun stop() {
        // Koin's global context must be stopped, or the next test's startKoin fails because Koin
        // is already started.
        stopKoin()
        backend.close()
    }

    inline fun <reified T : Any> get(): T = GlobalContext.get().koin.get()

    fun <F : Fragment> show(fragment: F): F {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow runs the transaction at once, so the fragment's view exists on return.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** Runs the main looper until [done] holds, while the stand-in answers on other threads. */
    fun waitUntil(what: String, done: () -> Boolean) {
        // 300 passes of 20 ms, about 6 s of real time.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }
}

/** A tap, a second after the last one: the app's safe click listeners swallow taps closer together. */
fun click(view: View) {
    // Advances the looper clock by 1.1 s, past the one-second guard, before tapping.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
    view.performClick()
}
