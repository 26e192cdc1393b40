/*
 * Resolves an Intent from Koin each time it is invoked; because Intent is the lookup type, the
 * qualifier selects which registered Intent comes back.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

import android.content.ComponentCallbacks
import android.content.Intent
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class IntentProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : () -> Intent by {
    callbacks.getKoin().get(Intent::class, qualifier, parameters)
}
