/*
 * Puts off fetching a GoogleAuthenticator from Koin until the function is invoked, using the
 * qualifier and parameters given to the constructor.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

import android.content.ComponentCallbacks
import net.wellavik.libs.lib_oauth.managers.google.GoogleAuthenticator
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class GoogleAuthProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : () -> GoogleAuthenticator by {
    /**
     * There is no caching here: every invocation goes back to the container.
     */
    callbacks.getKoin().get(GoogleAuthenticator::class, qualifier, parameters)
}
