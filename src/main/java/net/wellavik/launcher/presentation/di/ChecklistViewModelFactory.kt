/*
 * Builds the checklist card view model for Koin, resolving its get, update and tracking use cases
 * from the scope by their parameter types.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewmodel.CheckListCardViewModelImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val ChecklistViewModelFactory: (Scope, DefinitionParameters) -> CheckListCardViewModelImpl = { s, _ ->
    CheckListCardViewModelImpl(getUseCase = s.get(), updateUseCase = s.get(), trackingUseCase = s.get())
}
