package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.shop.viewmodel.ShopCardViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition for ShopCardViewModel; both constructor arguments are resolved from the scope by
 * type.
 */
object ShopCardFactory: (Scope, DefinitionParameters) -> ShopCardViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ShopCardViewModel {
        return ShopCardViewModel(scope.get(), scope.get())
    }
}
