/*
 * Looks up a ConsentManager in Koin's root scope whenever the provider is called, reaching the
 * container through callbacks.
 */
package net.wellavik.launcher.presentation.screens.main

import android.content.ComponentCallbacks
import net.wellavik.planner.libs.lib_consent.managers.ConsentManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ConsentManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ConsentManager {

    override fun invoke(): ConsentManager {
        // Each call is a fresh lookup; whether the same instance comes back depends on how the
        // binding is declared.
        return callbacks.getKoin().rootScope.get(ConsentManager::class, qualifier, parameters)
    }
}
