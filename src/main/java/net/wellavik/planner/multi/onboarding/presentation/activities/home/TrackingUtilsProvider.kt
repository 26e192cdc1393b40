/*
 * Fetches a TrackingHelper from the Koin container reachable through callbacks whenever it is
 * invoked, with the qualifier and parameters bound at construction.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

import android.content.ComponentCallbacks
import net.wellavik.launcher.tracking.utils.TrackingHelper
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class TrackingUtilsProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : () -> TrackingHelper by {
    callbacks.getKoin().get(TrackingHelper::class, qualifier, parameters)
}
