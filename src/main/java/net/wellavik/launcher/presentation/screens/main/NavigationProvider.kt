/*
 * Resolves the DeepLinkRouter from Koin's root scope each time the provider is invoked, so it can
 * serve as a lazy initializer.
 */
package net.wellavik.launcher.presentation.screens.main

import android.content.ComponentCallbacks
import net.wellavik.launcher.presentation.core.navigation.DeepLinkRouter
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class NavigationProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> DeepLinkRouter {

    override fun invoke(): DeepLinkRouter {
        // The root scope is used rather than a component scope, so the router comes from the
        // container-wide definitions.
        return callbacks.getKoin().rootScope.get(DeepLinkRouter::class, qualifier, parameters)
    }
}
