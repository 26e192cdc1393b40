/*
 * Obtains the ReviewsViewModel for a lifecycle owner through Koin's view model support each time
 * the provider is invoked.
 */
package net.wellavik.launcher.presentation.screens.main

import androidx.lifecycle.LifecycleOwner
import net.wellavik.planner.features.reviews.viewmodel.ReviewsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ReviewsViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ReviewsViewModel {

    override fun invoke(): ReviewsViewModel {
        // Unlike root-scope lookups, this ties the view model to owner, so calls for the same
        // owner and qualifier return the same instance while it lives.
        return owner.getViewModel(
            ReviewsViewModel::class,
            qualifier,
            parameters
        )
    }
}
