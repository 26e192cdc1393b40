/*
 * Registers ReviewsViewModel with Koin, filling its eighteen constructor parameters from the graph
 * and also exposing it as ReviewsContract.
 */
package net.wellavik.planner.features.reviews.di

import net.wellavik.planner.features.reviews.viewmodel.ReviewsContract
import net.wellavik.planner.features.reviews.viewmodel.ReviewsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

object ReviewsModule {

    fun getModule(): Module = reviewsModule

    val reviewsModule = module {
        viewModel {
            // Each get() is resolved by its parameter's type, so any missing definition fails when
            // the view model is created.
            ReviewsViewModel(
                get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get()
            )
        } bind ReviewsContract::class
    }
}
