/*
 * Exposes a DebugOptionsController lookup as a zero-argument function, so callers can put off
 * resolving it from Koin until they invoke it.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

import android.content.ComponentCallbacks
import net.wellavik.planner.features.debug_options.DebugOptionsController
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class DebugOptionsProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : () -> DebugOptionsController by {
    /**
     * The qualifier and parameters are fixed when the provider is built.
     */
    callbacks.getKoin().get(DebugOptionsController::class, qualifier, parameters)
}
