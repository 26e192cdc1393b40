/*
 * Koin definition that creates a SingleDealUpdateUseCaseImpl, taking its one constructor argument
 * from the scope by type and ignoring any definition parameters.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.domain.homescreen.deals.usecase.SingleDealUpdateUseCaseImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DealsLoadUseCaseFactory: (Scope, DefinitionParameters) -> SingleDealUpdateUseCaseImpl {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SingleDealUpdateUseCaseImpl {
        return SingleDealUpdateUseCaseImpl(scope.get())
    }
}
