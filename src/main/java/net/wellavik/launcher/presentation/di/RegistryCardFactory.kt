/*
 * Koin definition for RegistryCardViewModelImpl; both constructor arguments are resolved from the
 * scope by declared type, and the definition parameters are unused.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.registry.viewmodel.RegistryCardViewModelImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RegistryCardFactory : (Scope, DefinitionParameters) -> RegistryCardViewModelImpl {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RegistryCardViewModelImpl {
        return RegistryCardViewModelImpl(scope.get(), scope.get())
    }
}
