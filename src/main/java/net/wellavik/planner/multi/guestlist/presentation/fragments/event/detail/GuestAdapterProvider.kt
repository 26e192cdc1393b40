/*
 * Resolves the GuestListAdapter from the Koin container reached through the component callbacks;
 * each invoke does a fresh lookup, and whether it yields a new adapter depends on the Koin
 * definition.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail

import android.content.ComponentCallbacks
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.GuestListAdapter
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class GuestAdapterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> GuestListAdapter {
    override fun invoke(): GuestListAdapter = callbacks.getKoin().get(qualifier, parameters)
}
