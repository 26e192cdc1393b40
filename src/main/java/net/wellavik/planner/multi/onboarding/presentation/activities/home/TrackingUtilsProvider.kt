package net.wellavik.planner.multi.onboarding.presentation.activities.home

import android.content.ComponentCallbacks
import net.wellavik.launcher.tracking.utils.TrackingHelper
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Each call resolves a TrackingHelper from the Koin scope tied to callbacks, passing qualifier and
 * parameters through.
 */
class TrackingUtilsProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : () -> TrackingHelper by {
    org.koin.android.ext.android.a.a(callbacks).c().e(TrackingHelper::class, qualifier, parameters)
}
