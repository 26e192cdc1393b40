/*
 * Resolves EventStreams from the Koin container reached through the given component callbacks each
 * time it is invoked, forwarding the qualifier and parameters.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail

import android.content.ComponentCallbacks
import net.wellavik.libraries.lib_events.interfaces.EventStreams
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class EventsServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> EventStreams {
    /**
     * A null qualifier or a null parameter lambda is passed to Koin unchanged.
     */
    override fun invoke(): EventStreams = callbacks.getKoin().get(qualifier, parameters)
}
