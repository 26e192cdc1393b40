/*
 * Koin definition for RecommendedVendorsCardViewModelImpl, built only from the scope.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewmodel.RecommendedVendorsCardViewModelImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RecommendedVendorsCardFactory: (Scope, DefinitionParameters) -> RecommendedVendorsCardViewModelImpl {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): RecommendedVendorsCardViewModelImpl {
        // Both arguments are looked up by the types the constructor declares, so each of those
        // types must already be registered in the scope.
        return RecommendedVendorsCardViewModelImpl(scope.get(),scope.get())
    }
}
