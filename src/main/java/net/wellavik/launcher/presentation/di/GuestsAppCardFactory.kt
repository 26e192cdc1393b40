/*
 * Koin definition for GuestsAppCardViewModel; both constructor arguments are resolved from the
 * scope by declared type, and no definition parameters are read.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewmodel.GuestsAppCardViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GuestsAppCardFactory: (Scope, DefinitionParameters) -> GuestsAppCardViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GuestsAppCardViewModel {
        return GuestsAppCardViewModel(scope.get(),scope.get())
    }
}
