/*
 * Koin definition that creates a MultiDealUpdateUseCaseImpl, taking its one constructor argument
 * from the scope by type and ignoring any definition parameters.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.domain.homescreen.deals.usecase.MultiDealUpdateUseCaseImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DealsUseCaseFactory: (Scope, DefinitionParameters) -> MultiDealUpdateUseCaseImpl {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MultiDealUpdateUseCaseImpl {
        return MultiDealUpdateUseCaseImpl(scope.get())
    }
}
