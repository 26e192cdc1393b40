/*
 * Resolves a WebViewLocationManager from Koin's root scope each time it is invoked, passing the
 * optional qualifier and parameters through.
 */
package net.wellavik.launcher.presentation.screens.main

import android.content.ComponentCallbacks
import net.wellavik.launcher.presentation.screens.webview.WebViewLocationManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class WebViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> WebViewLocationManager {

    override fun invoke(): WebViewLocationManager {
        // callbacks only leads to the Koin instance; because the lookup uses the root scope, the
        // result is not bound to that component.
        return callbacks.getKoin().rootScope.get(WebViewLocationManager::class, qualifier, parameters)
    }
}
