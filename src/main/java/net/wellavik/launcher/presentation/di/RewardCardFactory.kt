/*
 * Koin definition for RewardCardViewModelImpl; both constructor arguments are resolved from the
 * scope by declared type, with definition parameters left unused.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reward.viewmodel.RewardCardViewModelImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RewardCardFactory : (Scope, DefinitionParameters) -> RewardCardViewModelImpl {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RewardCardViewModelImpl {
        return RewardCardViewModelImpl(scope.get(), scope.get())
    }
}
