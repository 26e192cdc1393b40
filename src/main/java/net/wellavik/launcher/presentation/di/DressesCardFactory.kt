/*
 * Koin definition for DressesCardViewModelImpl; both constructor arguments are resolved from the
 * scope by the types the constructor declares, and the definition parameters are unused.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewmodel.DressesCardViewModelImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DressesCardFactory : (Scope, DefinitionParameters) -> DressesCardViewModelImpl {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): DressesCardViewModelImpl {
        return DressesCardViewModelImpl(scope.get(), scope.get())
    }
}
