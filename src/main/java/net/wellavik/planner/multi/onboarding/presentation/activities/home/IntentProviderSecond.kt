package net.wellavik.planner.multi.onboarding.presentation.activities.home

import android.content.ComponentCallbacks
import android.content.Intent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Same lookup as IntentProvider; only the qualifier or parameters passed in can make the results
 * differ.
 */
class IntentProviderSecond(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : () -> Intent by {
    org.koin.android.ext.android.a.a(callbacks).c()
        .e(Intent::class, qualifier, parameters)
}
