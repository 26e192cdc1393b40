package net.wellavik.launcher.presentation.screens.main

import androidx.lifecycle.LifecycleOwner
import net.wellavik.launcher.presentation.screens.main.viewmodel.MainViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * MainViewModelProvider
 *
 * Resolves the [MainViewModel] for [owner] through Koin.
 *
 * @property owner The `v` instance (usually the Activity) that owns the ViewModel.
 * @property qualifier Optional qualifier to distinguish between multiple bindings of the ViewModel.
 * @property parameters Optional parameters to be passed to the ViewModel's definition.
 */
class MainViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> MainViewModel {

    /**
     * ViewModels are scoped to owner, so repeated calls for the same owner and qualifier should
     * return the same instance, and that instance survives configuration changes.
     */
    override fun invoke(): MainViewModel {
        return owner.getViewModel(MainViewModel::class, qualifier, parameters)
    }
}
