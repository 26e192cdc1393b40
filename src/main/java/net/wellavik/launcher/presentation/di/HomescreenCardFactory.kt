/*
 * Koin definition that builds a HomeScreenCardAdapter from a CardActionHandler supplied by the
 * caller and a config resolved from the scope by type.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.cards.HomeScreenCardAdapter
import net.wellavik.launcher.presentation.homescreen.cards.factory.CardActionHandler
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object HomescreenCardFactory : (Scope, DefinitionParameters) -> HomeScreenCardAdapter {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): HomeScreenCardAdapter {
        // The CardActionHandler must be the first definition parameter when the adapter is
        // requested.
        val (factory: CardActionHandler) = parameters
        // the first constructor argument keeps its default value
        return HomeScreenCardAdapter(factory = factory, config = scope.get())
    }
}
