/*
 * Looks up EventStreams in Koin through the component each time it is invoked, with the optional
 * qualifier and parameters, so it can serve as a lazy initializer.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome

import android.content.ComponentCallbacks
import net.wellavik.libraries.lib_events.interfaces.EventStreams
import org.koin.android.ext.android.get
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class EventsLazy (
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> EventStreams {
    /**
     * Each call makes a new lookup, and Koin's definition decides whether the instance is shared.
     */
    override fun invoke(): EventStreams =
        callbacks.get(qualifier, parameters)
}
