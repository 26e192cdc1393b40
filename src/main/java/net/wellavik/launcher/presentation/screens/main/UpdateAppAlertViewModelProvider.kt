/*
 * Obtains the UpdateAppAlertViewModel for a lifecycle owner through Koin each time it is invoked,
 * rather than from the root scope.
 */
package net.wellavik.launcher.presentation.screens.main

import androidx.lifecycle.LifecycleOwner
import net.wellavik.launcher.presentation.screens.main.updateappalert.UpdateAppAlertViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class UpdateAppAlertViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> UpdateAppAlertViewModel {

    override fun invoke(): UpdateAppAlertViewModel {
        // The view model is kept in the owner's view model store, so repeat calls with the same
        // qualifier return that instance, even across configuration changes.
        return owner.getViewModel(
            UpdateAppAlertViewModel::class,
            qualifier,
            parameters
        )
    }
}
