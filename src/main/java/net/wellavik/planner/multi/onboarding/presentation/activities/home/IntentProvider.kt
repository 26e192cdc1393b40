package net.wellavik.planner.multi.onboarding.presentation.activities.home

import android.content.ComponentCallbacks
import android.content.Intent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves an Intent from Koin; the qualifier is what tells this apart from IntentProviderSecond.
 */
class IntentProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : () -> Intent by {
    org.koin.android.ext.android.a.a(callbacks).c()
        .e(Intent::class, qualifier, parameters)
}
