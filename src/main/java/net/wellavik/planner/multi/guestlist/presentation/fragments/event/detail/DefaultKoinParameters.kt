/*
 * Builds a fresh Koin parameter set holding one value, true, each time it is invoked.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

internal object DefaultKoinParameters : () -> DefinitionParameters {
    override fun invoke(): DefinitionParameters = parametersOf(true)
}
