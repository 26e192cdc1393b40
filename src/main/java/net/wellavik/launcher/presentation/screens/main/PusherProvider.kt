/*
 * Resolves a PusherManager from Koin's root scope whenever the provider is called.
 */
package net.wellavik.launcher.presentation.screens.main

import android.content.ComponentCallbacks
import net.wellavik.libs.lib_pusher.PusherManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PusherProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> PusherManager {

    override fun invoke(): PusherManager {
        // The lookup happens at call time, not at construction, so building the provider never
        // touches Koin.
        return callbacks.getKoin().rootScope.get(PusherManager::class, qualifier, parameters)
    }
}
