package net.wellavik.launcher.presentation.screens.main

import android.content.ComponentCallbacks
import net.wellavik.libraries.lib_events.interfaces.EventStreams
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * EventBusProvider
 *
 * Resolves [EventStreams] from the Koin container reachable through [callbacks].
 *
 * @property callbacks The `ComponentCallbacks` instance whose Koin container is used.
 * @property qualifier Optional qualifier of the `EventStreams` binding.
 * @property parameters Optional parameters to be passed when resolving the dependency.
 */
class EventBusProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> EventStreams {

    /**
     * Each call asks the container again; any sharing depends on how EventStreams is bound.
     */
    override fun invoke(): EventStreams {
        return callbacks.getKoin().rootScope.get(EventStreams::class, qualifier, parameters)
    }
}
