/*
 * Fetches an ApiErrorReporter from Koin's root scope on demand, passing the optional qualifier and
 * parameters through.
 */
package net.wellavik.launcher.presentation.screens.main

import android.content.ComponentCallbacks
import net.wellavik.launcher.tracking.nonfatalerrors.ApiErrorReporter
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class NonFatalErrorsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ApiErrorReporter {

    override fun invoke(): ApiErrorReporter {
        // If no matching binding exists, Koin throws at this call rather than when the provider is
        // built.
        return callbacks.getKoin().rootScope.get(ApiErrorReporter::class, qualifier, parameters)
    }
}
