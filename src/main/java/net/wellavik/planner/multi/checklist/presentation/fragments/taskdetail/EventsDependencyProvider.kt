/*
 * Supplies the EventStreams dependency from the Koin container reached through the given
 * component, forwarding the optional qualifier and parameters to the lookup.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail

import android.content.ComponentCallbacks
import net.wellavik.libraries.lib_events.interfaces.EventStreams
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Nothing is cached, so each invoke performs a fresh lookup.
 */
class EventsDependencyProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
): Function0<EventStreams> {

    // Looks the event streams up in Koin.
    override fun invoke(): EventStreams =
        callbacks.getKoin().get(
            EventStreams::class,
            qualifier,
            parameters
        )
}
