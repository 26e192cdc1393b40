/*
 * Performs the same Intent lookup as IntentProvider; the two classes behave identically, so only
 * the qualifier and parameters passed in decide which Intent each one yields.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

import android.content.ComponentCallbacks
import android.content.Intent
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class IntentProviderSecond(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : () -> Intent by {
    callbacks.getKoin().get(Intent::class, qualifier, parameters)
}
