package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.shop.viewmodel.ShopCardViewModelImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition for ShopCardViewModelImpl; both constructor arguments are resolved from the scope by
 * type.
 */
object ShopCardFactory: (Scope, DefinitionParameters) -> ShopCardViewModelImpl {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ShopCardViewModelImpl {
        return ShopCardViewModelImpl(scope.get(), scope.get())
    }
}
