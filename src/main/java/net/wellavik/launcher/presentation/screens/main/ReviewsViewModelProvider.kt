package net.wellavik.launcher.presentation.screens.main

import androidx.lifecycle.v
import net.wellavik.planner.features.reviews.viewmodel.ReviewsViewModel
import org.koin.android.viewmodel.ext.android.b
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ReviewsViewModelProvider(
    private val owner: v,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ReviewsViewModel {

    /**
     * Resolved through the owner's ViewModel scope rather than the plain container.
     */
    override fun invoke(): ReviewsViewModel {
        return owner.b(
            ReviewsViewModel::class,
            qualifier,
            parameters
        )
    }
}
