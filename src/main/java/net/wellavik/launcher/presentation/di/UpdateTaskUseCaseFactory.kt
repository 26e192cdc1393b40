/*
 * Creates UpdateCheckListUseCaseImpl for Koin, and its only dependency, the service, is resolved
 * from the scope each time this lambda runs.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.domain.homescreen.checklist.usecases.updatetask.UpdateCheckListUseCaseImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val UpdateTaskUseCaseFactory: (Scope, DefinitionParameters) -> UpdateCheckListUseCaseImpl = { s, _ ->
    UpdateCheckListUseCaseImpl(service = s.get())
}
