/*
 * Resolves a DebugOptionsController from Koin's root scope on each call; being internal, the
 * provider is usable only inside its module.
 */
package net.wellavik.launcher.presentation.screens.main

import android.content.ComponentCallbacks
import net.wellavik.planner.features.debug_options.DebugOptionsController
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class DebugOptionsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> DebugOptionsController {

    override fun invoke(): DebugOptionsController {
        // The qualifier picks among bindings of the type, and the parameters feed the definition;
        // both may be null.
        return callbacks.getKoin().rootScope.get(DebugOptionsController::class, qualifier, parameters)
    }
}
