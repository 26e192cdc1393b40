/*
 * Wraps the resolution of a FacebookAuthenticator from the Koin container in a plain function, so
 * the lookup runs only when the function is invoked.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

import android.content.ComponentCallbacks
import net.wellavik.libs.lib_oauth.managers.facebook.FacebookAuthenticator
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class FacebookAuthProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : () -> FacebookAuthenticator by {
    /**
     * Each call repeats the lookup; whether it returns the same instance depends on the Koin
     * definition.
     */
    callbacks.getKoin().get(FacebookAuthenticator::class, qualifier, parameters)
}
