/*
 * Koin definition for ReviewCardViewModelImpl; both constructor arguments come from the scope,
 * matched by declared type, and the definition parameters are ignored.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.review.viewmodels.ReviewCardViewModelImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ReviewCardFactory : (Scope, DefinitionParameters) -> ReviewCardViewModelImpl {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReviewCardViewModelImpl {
        return ReviewCardViewModelImpl(scope.get(), scope.get())
    }
}
