/*
 * Resolves a FileChooserState from Koin's root scope each time the provider is invoked as a
 * no-argument function.
 */
package net.wellavik.launcher.presentation.screens.main

import android.content.ComponentCallbacks
import net.wellavik.launcher.utils.FileChooserState
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Because it implements the function type, an instance fits wherever a () -> FileChooserState is
 * expected.
 */
class AppUtilsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> FileChooserState {

    override fun invoke(): FileChooserState {
        // A null qualifier picks the default binding.
        return callbacks.getKoin().rootScope.get(FileChooserState::class, qualifier, parameters)
    }
}
