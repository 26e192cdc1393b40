/*
 * Resolves an ActivityResultManager from Koin's root scope each time the provider is invoked as a
 * () -> ActivityResultManager function.
 */
package net.wellavik.launcher.presentation.screens.main

import android.content.ComponentCallbacks
import net.wellavik.libs.lib_oauth.managers.callback.ActivityResultManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class OAuthCallbackProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ActivityResultManager {

    override fun invoke(): ActivityResultManager {
        // callbacks only leads to the Koin container; the lookup runs in the root scope, not in a
        // scope bound to that component.
        return callbacks.getKoin().rootScope.get(ActivityResultManager::class, qualifier, parameters)
    }
}
