/*
 * Resolves the TrackingHelper from Koin's root scope on each call, for use wherever a () ->
 * TrackingHelper is expected.
 */
package net.wellavik.launcher.presentation.screens.main

import android.content.ComponentCallbacks
import net.wellavik.launcher.tracking.utils.TrackingHelper
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class TrackingUtilsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> TrackingHelper {

    override fun invoke(): TrackingHelper {
        // A null qualifier picks the type's default binding, and the parameters go to the
        // definition unchanged.
        return callbacks.getKoin().rootScope.get(TrackingHelper::class, qualifier, parameters)
    }
}
