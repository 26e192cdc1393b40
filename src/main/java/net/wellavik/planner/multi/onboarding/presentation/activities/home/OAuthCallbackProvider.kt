/*
 * Provides an ActivityResultManager fetched from the Koin container reachable through callbacks,
 * resolved when the function is called.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

import android.content.ComponentCallbacks
import net.wellavik.libs.lib_oauth.managers.callback.ActivityResultManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class OAuthCallbackProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : () -> ActivityResultManager by {
    /**
     * The qualifier and parameters are captured by this lambda, so every call reuses them.
     */
    callbacks.getKoin().get(ActivityResultManager::class, qualifier, parameters)
}
