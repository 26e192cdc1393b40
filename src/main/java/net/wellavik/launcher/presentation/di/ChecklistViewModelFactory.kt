package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewmodel.CheckListCardViewModelImpl
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

/**
 * The checklist view model resolves its get, update and tracking use cases from the same scope;
 * parameters are ignored.
 */
internal val ChecklistViewModelFactory: (Scope, a) -> CheckListCardViewModelImpl = { s, _ ->
    CheckListCardViewModelImpl(getCheckListUseCase = s.get(), updateCheckListUseCase = s.get(), trackingWebUseCase = s.get())
}
