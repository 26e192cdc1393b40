/*
 * Acts as a function that fetches a ConsentManager from the Koin container reachable through
 * callbacks.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

import android.content.ComponentCallbacks
import net.wellavik.planner.libs.lib_consent.managers.ConsentManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ConsentManagerProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : () -> ConsentManager by {
    /**
     * Runs on every invocation, so the lookup happens at call time with the qualifier and
     * parameters captured here.
     */
    callbacks.getKoin().get(ConsentManager::class, qualifier, parameters)
}
