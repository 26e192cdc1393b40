/*
 * Koin definition for ReviewAppViewModelImpl; both constructor arguments are resolved from the
 * scope by declared type, and no definition parameters are read.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reviewapp.viewmodel.ReviewAppViewModelImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ReviewAppCardFactory : (Scope, DefinitionParameters) -> ReviewAppViewModelImpl {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReviewAppViewModelImpl {
        return ReviewAppViewModelImpl(scope.get(), scope.get())
    }
}
