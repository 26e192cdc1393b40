/*
 * Gives each Robolectric test its own backend and Koin graph. start() launches a StandInBackend,
 * then starts Koin with the Robolectric application as the Android context, the HTTP client module
 * and whatever modules() a subclass returns. stop() shuts both down again. Subclasses build their
 * modules from the URL properties and the network check, resolve use cases through get(), and
 * unwrap results with value() and error(), which throw AssertionError on the unexpected outcome.
 */
package net.wellavik.core

import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.Validatable
import net.wellavik.libraries.httpclient.HttpClientModule
import org.junit.After
import org.junit.Before
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.robolectric.RuntimeEnvironment
import stubs.backend.StandInBackend

/**
 * Starts the stand-in backend and Koin with the HTTP client and the domain modules a test names,
 * built with the base URLs MainApplication gives them (pointed at the stand-in).
 */
abstract class CoreDomainTest {
    lateinit var backend: StandInBackend
    /**
     * The network object below reads this var on every isValid() call, so a test that sets it to
     * false changes the answer for all later requests.
     */
    var online = true
    val network = object : Validatable {
        override fun isValid() = online
    }

    /**
     * These are getters, not stored values, because backend is a lateinit that start() assigns;
     * reading any of them before that throws, and each test sees the host of its own backend.
     */
    val onboardingUrl get() = "https://${backend.host}/app_users/2.5/"
    val coreUrl get() = "https://${backend.host}/core/v7/"
    val toolsUrl get() = "https://${backend.host}/tools/v1/"
    val userUrl get() = "https://${backend.host}/user/v1/"

    abstract fun modules(): List<Module>

    @Before
    fun start() {
        backend = StandInBackend.start()
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // modules() is called here, after backend has been assigned, so subclass modules built
            // from the URL getters point at the running host; subclass modules are listed after
            // the HTTP client module.
            modules(listOf(HttpClientModule.createModule()) + modules())
        }
    }

    @After
    fun stop() {
        // Koin's global context must be stopped after each test, otherwise the next test's
        // startKoin would find an application already started.
        stopKoin()
        backend.close()
    }

    inline fun <reified T : Any> get(): T = GlobalContext.get().koin.get()

    /**
     * A Success yields its value. Anything else is cast to Failure, and its error becomes the
     * AssertionError's cause only when it is a Throwable.
     */
    fun <T> Result<T, *>.value(): T = (this as? Success)?.value ?: throw AssertionError("not a success: $this", ((this as Failure).error as? Throwable))

    /**
     * Returns the Failure's error, so tests can check its type; a Success throws instead.
     */
    fun Result<*, *>.error(): Any? = (this as? Failure)?.error ?: throw AssertionError("not a failure: $this")
}
