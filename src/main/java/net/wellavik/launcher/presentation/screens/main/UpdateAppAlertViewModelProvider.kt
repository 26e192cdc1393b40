package net.wellavik.launcher.presentation.screens.main

import androidx.lifecycle.v
import net.wellavik.launcher.presentation.screens.main.updateappalert.UpdateAppAlertViewModel
import org.koin.android.viewmodel.ext.android.b
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class UpdateAppAlertViewModelProvider(
    private val owner: v,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> UpdateAppAlertViewModel {

    /**
     * Scoped to owner like the other ViewModel providers.
     */
    override fun invoke(): UpdateAppAlertViewModel {
        return owner.b(
            UpdateAppAlertViewModel::class,
            qualifier,
            parameters
        )
    }
}
